/*
 * Static helpers for running processes: mapping a process to a package name, deciding whether a
 * package is a user app, and passing package events to listeners held by a shared instance.
 * dispatchEvent does nothing until that instance exists.
 */
package gallalix;

import android.app.ActivityManager;
import android.os.Process;

import java.util.ArrayList;

public class ProcessFilter {

    private static ProcessFilter instance;
    private static ArrayList cache = new ArrayList();
    private static final String[] systemPrefixes = {"com.android.providers.", "system", "com.android.phone", "android",
            "com.android.systemui"};

    private ArrayList listeners;

    /**
     * Prefers a package equal to the process name, then the last entry of pkgList, and the process
     * name only when the list is null or empty. For example, process com.a:remote with packages
     * [com.a] gives com.a.
     */
    public static String resolvePackageName(ActivityManager.RunningAppProcessInfo info) {
        String pkgName = null;
        String processName = info.processName;

        if (info.pkgList != null) {
            for (String name : info.pkgList) {
                pkgName = name;
                if (name.equals(processName))
                    return processName;
            }
        }

        if (pkgName != null)
            return pkgName;

        return processName;
    }

    /**
     * UIDs below the first application UID belong to system processes; system prefixes and this app
     * are also excluded.
     */
    public static boolean isUserApp(String pkgName, int uid) {
        if (uid < Process.FIRST_APPLICATION_UID)
            return false;

        if (isSystemPackage(pkgName))
            return false;

        if ("com.duapps.cleanmaster".equals(pkgName))
            return false;

        return true;
    }

    /**
     * Exact match, or prefix match for entries ending in '.': com.android.providers.media matches,
     * but androidx does not.
     */
    public static boolean isSystemPackage(String pkgName) {
        for(String pkg : ProcessFilter.systemPrefixes){
            if (pkgName.equals(pkg) || pkg.endsWith(".") && pkgName.startsWith(pkg))
                return true;
        }

        return false;
    }

    public static synchronized void clearCache() {
        cache.clear();
    }

    public static void dispatchEvent(String pkgName) {
        if (instance != null)
            instance.notifyListeners(pkgName);
    }

    /**
     * Listeners run while the list's lock is held, so a listener that blocks delays other
     * dispatches.
     */
    private void notifyListeners(String pkgName) {
        synchronized (listeners) {
            for (PackageEventListener listener : (ArrayList<PackageEventListener>) listeners)
                listener.onPackageEvent(pkgName);

            return;
        }
    }

}
