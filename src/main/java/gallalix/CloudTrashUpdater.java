/*
 * Keeps the local trash-rule database in step with a server. checkUpdate uses counters and
 * timestamps kept in CloudPrefs to decide whether an update is due. startUpdate then runs an
 * UpdateTask on a new thread, which calls buildSignature to list installed packages with their
 * stored update times, posts that list, and passes the reply to parseResponse. parseResponse
 * decodes the body, splits each package's path entries into installed-app and leftover items, and
 * stores them through TrashDatabase. The mIsUpdating flag is set in startUpdate and cleared by
 * UpdateTask, so a second update cannot start while one is running.
 */
package gallalix;

import android.content.Context;
import android.text.TextUtils;

import com.duapps.cleanmaster.DCApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudTrashUpdater {

    private static CloudTrashUpdater sInstance = null;
    /**
     * Guards creation of the single instance in getInstance.
     */
    private static Object lock = new Object();
    /**
     * 失败后重新尝试更新的等待时间，2个小时
     */
    private static final long UPDATE_INTERVAL = 2 * 3600 * 1000L;
    /**
     * 有新增应用时的更新间隔，一天
     */
    private static final long UPDATE_DAY_INTERVAL = 24 * 3600 * 1000L;
    /**
     * 新增应用数达到这个数值时，需要额外更新
     */
    private static final long MAX_NEW_PACKAGE_THRESHOLD = 10;
    /**
     * newPkgNum is compared with this value using !=, so any nonzero count of new packages counts
     * as having new apps.
     */
    private static final long MIN_NEW_PACKAGE_THRESHOLD = 0;
    // 强制更新间隔，一个星期
    private static final long UPDATE_DELETE_INTERVAL = 7 * 24 * 60 * 60 * 1000l;

    /**
     * Holds the application instance, which UpdateTask reads for the locale and the HTTP call.
     */
    Context mContext;
    /**
     * Set to true in startUpdate and reset to false at the end of UpdateTask.run, whether the
     * request succeeded or not.
     */
    boolean mIsUpdating = false;

    private CloudTrashUpdater() {
        mContext = DCApp.getInstance();
    }

    /**
     * Creation happens inside the lock, so concurrent first callers all receive the same instance.
     */
    public static CloudTrashUpdater getInstance() {
        synchronized (lock) {
            if (sInstance == null) {
                sInstance = new CloudTrashUpdater();
            }
            return sInstance;
        }
    }

    /**
     * 检查是否需要更新本地垃圾匹配库
     * @param isUpdate true 时先累加新增应用计数
     */
    public void checkUpdate(boolean isUpdate) {
        // The count is raised before the network check, so a new install is still counted while
        // offline.
        if (isUpdate) {
            CloudPrefs.incrementPkgNum();
        }

        if (!NetworkUtils.isNetworkConnected(mContext)) {
            return;
        }

        // 1.判断是否距离上次失败时间2小时以上
        long currentTime = System.currentTimeMillis();
        long lastFailedTime = CloudPrefs.getLastFailedTime();
        // Example: a failure 90 minutes ago gives 5,400,000 ms, which is under the 7,200,000 ms
        // wait, so the call returns without updating.
        if (currentTime - lastFailedTime < UPDATE_INTERVAL) {
            return;// 在待等待期，不更新
        }
        // 2.距离上次更新时间是否超过一星期，或超过一天且有新增应用
        long lastUpdateTime = CloudPrefs.getLastTime();
        int newPkgNum = CloudPrefs.getPkgNum();

        // Example: a last update 2 days ago with 3 new packages passes the second test
        // (172,800,000 > 86,400,000 and 3 != 0) and runs a normal update, and 8 days ago updates
        // whatever the count. Otherwise, 10 or more new packages start one extra update with
        // hasPullDay true, but only if no extra pull is recorded. A later normal update stores
        // false again.
        if (currentTime - lastUpdateTime > UPDATE_DELETE_INTERVAL
                || ((currentTime - lastUpdateTime > UPDATE_DAY_INTERVAL) && ((newPkgNum != MIN_NEW_PACKAGE_THRESHOLD)))) {
            startUpdate(false);
        } else if (newPkgNum >= MAX_NEW_PACKAGE_THRESHOLD && !CloudPrefs.hasPullDay()) {
            // 3.新增app达到10个，额外更新
            startUpdate(true);
        }
    }

    private void startUpdate(boolean hasPullDay) {
        // While an update is running, further requests are dropped, not queued.
        if (!mIsUpdating) {
            mIsUpdating = true;
            UpdateTask updateTask = new UpdateTask(this, hasPullDay);
            (new Thread(updateTask)).start();
        }
    }

    /**
     * Returns false for null input or any JSON error outside the per-entry loop. Otherwise it
     * returns true, including when the decoded array is empty.
     */
    boolean parseResponse(String resp) {
        if (resp == null)
            return false;

        boolean isSuccess = false;

        try {
            JSONObject jsonObject = new JSONObject(resp);

            // get response body
            String body = jsonObject.getString("response");
            // The "response" field is passed through KeyCodec.transform with the key from
            // EncodeKeyProvider, and the resulting characters are parsed as a JSON array of
            // package units.
            char[] encodeData = KeyCodec.transform(body, EncodeKeyProvider.getKey(mContext));
            String decodeStr = new String(encodeData);

            // parse response json
            JSONArray jsBody = new JSONArray(decodeStr);
            int count = jsBody.length();
            // An empty array counts as success and leaves the database untouched.
            if (count == 0) {
                return true;
            }

            Map<String, Long> updateTimes = new HashMap<String, Long>(count);
            List<InstallTrashItem> appTrash = new ArrayList<>();
            List<UninstallTrashItem> unappTrash = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                JSONObject unit = jsBody.getJSONObject(i);
                String pkgName = unit.getString("pkg");
                if (TextUtils.isEmpty(pkgName))
                    continue;

                // Package names are lowercased and then hashed, in the same way as buildSignature,
                // so the stored keys match the names sent in the request.
                String hashedPkg = StringHasher.hashString(pkgName.toLowerCase());
                String appName = unit.optString("app_name");
                long utime = unit.optLong("utime");
                // A unit without path_info makes getJSONArray throw, which ends parsing of the
                // whole response, so nothing from it is saved.
                JSONArray pathInfo = unit.getJSONArray("path_info");
                if (pathInfo != null && pathInfo.length() != 0) {
                    // An update time is recorded only for units with at least one path entry.
                    updateTimes.put(hashedPkg, utime);

                    int len = pathInfo.length();
                    JSONObject obj;
                    for (int j = 0; j < len; j++) {
                        // A malformed entry, for example one missing inst_sugg or unin_sugg, is
                        // skipped alone, and the unit's other entries are kept.
                        try {
                            obj = pathInfo.getJSONObject(j);
                            String path = obj.getString("path").toLowerCase();
                            String description = obj.optString("desc");
                            int inst_sugg = obj.getInt("inst_sugg");
                            String inst_desc = obj.optString("inst_desc");
                            int unin_sugg = obj.getInt("unin_sugg");
                            String unin_desc = obj.optString("unin_desc");
                            // lid 为 0 时按 1 处理
                            int lid = obj.optInt("lid");
                            if (lid == 0)
                                lid = 1;

                            // 已安装应用垃圾
                            if (inst_sugg != -1) {
                                // A suggestion of -1 means the entry has no rule of that kind. One
                                // entry can produce both an installed item and a leftover item,
                                // with the same path and language id.
                                InstallTrashItem installApp = new InstallTrashItem();
                                installApp.desc = inst_desc;
                                installApp.pkgName = hashedPkg;
                                installApp.suggestion = inst_sugg;
                                installApp.tag = description;
                                installApp.path = path;
                                installApp.langId = lid;
                                appTrash.add(installApp);

                            }
                            // 卸载残留垃圾
                            if (unin_sugg != -1) {
                                UninstallTrashItem unInstallApp = new UninstallTrashItem();
                                unInstallApp.desc = unin_desc;
                                unInstallApp.pkgName = hashedPkg;
                                unInstallApp.suggestion = unin_sugg;
                                unInstallApp.appName = appName;
                                unInstallApp.path = path;
                                unInstallApp.langId = lid;
                                unappTrash.add(unInstallApp);
                            }
                        } catch (JSONException ex) {
                            continue;
                        }
                    }
                }
            }

            // The database is opened only when at least one item was parsed, and the update times
            // are saved after the items in the same branch.
            if (!appTrash.isEmpty() || !unappTrash.isEmpty()) {
                TrashDatabase trashDb = new TrashDatabase(mContext, false);
                if (!appTrash.isEmpty()) {
                    trashDb.saveAppTrash(appTrash);// 已安装应用
                }
                if (!unappTrash.isEmpty()) {
                    trashDb.saveTrashItems(unappTrash);// 卸载残留
                }
                trashDb.saveUpdateTimes(updateTimes);
            }
            // Success is reported even when some path entries were skipped.
            isSuccess = true;

        } catch (JSONException ex) {
        }
        return isSuccess;
    }

    /**
     * Joins plain package name, underscore and stored update time for every installed package,
     * separated by commas, for example "a.b_1,c.d_42", then encodes the result with KeyCodec.
     * Returns null when there are no packages or the encoding gives null.
     */
    final String buildSignature() {
        List<PackageEntry> packages = AppManager.getInstance(DCApp.getInstance())
                .getAllPackages();

        List<String> hashedPkgs = new ArrayList<String>();
        // Maps hashed names back to their original spelling for the request. Two names that differ
        // only in case hash the same, and the later one wins.
        HashMap<String, String> hashedToPlainMap = new HashMap<String, String>();
        for (PackageEntry pkg : packages) {
            String hashedPkg = StringHasher.hashString(pkg.getPackageName().toLowerCase());
            hashedPkgs.add(hashedPkg);
            hashedToPlainMap.put(hashedPkg, pkg.getPackageName());
        }

        // With no packages nothing is sent, and UpdateTask treats null as having nothing to do.
        if (hashedPkgs.isEmpty())
            return null;

        final int size = hashedPkgs.size();
        StringBuilder builder = new StringBuilder(size * 30);
        // queryUpdateTimes returns 1 for unknown packages, so a value of 0 appears only when its
        // query failed before those defaults were filled in.
        Map<String, Long> updateTimes = (new TrashDatabase(mContext, false))
                .queryUpdateTimes(hashedPkgs);
        Long aLong;
        // The loop stops one short so the last pair is written without a trailing comma.
        for (int i = 0; i < size - 1; i++) {
            aLong = updateTimes.get(hashedPkgs.get(i));
            builder.append(hashedToPlainMap.get(hashedPkgs.get(i))).append("_")
                    .append(aLong == null ? 0 : aLong).append(",");
        }
        aLong = updateTimes.get(hashedPkgs.get(size - 1));
        builder.append(hashedToPlainMap.get(hashedPkgs.get(size - 1))).append("_")
                .append(aLong == null ? 0 : aLong);
        char[] signature = KeyCodec.transform(builder.toString(), EncodeKeyProvider.getKey(mContext));
        return signature == null ? null : (new String(signature));
    }

}
