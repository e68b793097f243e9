/*
 * Records the application in a static field, runs SDK and executor setup, then queues the alarm
 * scheduling as a background task and registers receivers. scheduleRepeatingAlarm reads the static
 * instance rather than this, so it depends on onCreate having set it.
 */
package com.duapps.cleanmaster;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daldato.backend.DXBackendConfig;

import gallalix.AppManager;
import gallalix.CleanerConfig;
import gallalix.ScheduleAlarmTask;
import gallalix.TaskExecutors;

public class DCApp extends Application {
    private static DCApp instance;

    public static void scheduleAlarm(DCApp theApp) {
        theApp.scheduleRepeatingAlarm();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance and scheduleRepeatingAlarm see a non-null instance during
        // the rest of startup.
        instance = this;
        CleanerConfig.updateCpuCount();
        DXBackendConfig.init();
        TaskExecutors.init();
        TaskExecutors.executeBackground(new ScheduleAlarmTask(this));
        AppManager.getInstance(this).registerReceivers();
    }

    public static DCApp getInstance() {
        return instance;
    }

    /**
     * 设置每天重复一次的闹钟，首次在10秒后触发
     */
    private void scheduleRepeatingAlarm() {
        Intent intent = new Intent("com.duapps.cleanmaster.action.DCMR");
        intent.putExtra("a_f", 1);
        // DCMReceiver acts on the extra a_f = 1. With request code 0 and flags 0, a later call
        // with an equal intent reuses the existing PendingIntent, so the alarm is replaced rather
        // than duplicated.
        PendingIntent sender = PendingIntent.getBroadcast(DCApp.instance, 0, intent, 0);
        AlarmManager am = (AlarmManager) DCApp.instance.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000,
                AlarmManager.INTERVAL_DAY, sender);
    }
}
