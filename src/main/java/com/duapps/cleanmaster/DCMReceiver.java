/*
 * Handles the broadcast sent by DCApp's daily alarm. When the a_f extra is 1, it flushes and
 * reports statistics, refreshes trash data and checks for cloud rule updates. Intents without that
 * extra read as -1 and do nothing.
 */
package com.duapps.cleanmaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gallalix.CleanerPrefs;
import gallalix.CloudTrashUpdater;
import gallalix.PackageUtils;
import gallalix.StatsManager;
import gallalix.TrashManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DCMReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int flag = intent.getIntExtra("a_f", -1);
        // 定时调用闹钟
        if (flag == 1) {
            // 统计数据上报
            StatsManager.getInstance(context).flush();
            // Reports which of two packages are installed, each as a value of 1, plus the
            // cumulative cleaned-trash total as JSON.
            reportStats(context);
            // The 24-hour scan reminder and the cloud rule check run with the daily alarm.
            TrashManager.getInstance().checkAndRefresh();
            CloudTrashUpdater.getInstance().checkUpdate(false);
        }
    }

    /**
     * 统计上报
     */
    private void reportStats(final Context c) {
        // 统计系统优化包安装
        if (PackageUtils.isPackageInstalled(c, "com.daldato.optimizer.duplay")) {
            StatsManager.getInstance(c).reportValue(
                    "booster_cm", "booster", 1);
        }

        // 统计猎豹安装
        if (PackageUtils.isPackageInstalled(c, "com.cleanmaster.mguard")) {
            StatsManager.getInstance(c).reportValue(
                    "booster_cm", "cm", 1);
        }

        // 上报结果总量
        JSONObject json = new JSONObject();
        // A JSON failure skips only the total report, because the install counts above have
        // already been passed to StatsManager.
        try {
            json.put("result_total", CleanerPrefs.getTrashCleanTotal(c));
            StatsManager.getInstance(c).reportJson("result_total_key", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
