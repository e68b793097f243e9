package gallalix;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.duapps.cleanmaster.DCApp;

/**
 * What the cloud rule update keeps between runs, in the app's preferences.
 */
public class CloudPrefs {
    /**
     * The rule and feedback servers' base address. A run sets the preference "server_url" to point
     * the app at another server, such as a stand-in on this machine.
     */
    private static final String DEFAULT_SERVER_URL = "https://gc.cleaner-cloud.example";

    /**
     * Every key below lives in the application's default shared preferences.
     */
    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(DCApp.getInstance());
    }

    public static String getServerUrl() {
        return getPrefs().getString("server_url", DEFAULT_SERVER_URL);
    }

    // Installs counted since the last successful pull.
    public static void incrementPkgNum() {
        // The setters here use commit, which writes synchronously before returning.
        getPrefs().edit().putInt("cloud_pkg_num", getPkgNum() + 1).commit();
    }

    public static int getPkgNum() {
        return getPrefs().getInt("cloud_pkg_num", 0);
    }

    public static void resetPkgNum() {
        getPrefs().edit().putInt("cloud_pkg_num", 0).commit();
    }

    /**
     * 0 means no failure has been recorded.
     */
    public static long getLastFailedTime() {
        return getPrefs().getLong("cloud_last_failed_time", 0L);
    }

    public static void setLastFailedTime(long time) {
        getPrefs().edit().putLong("cloud_last_failed_time", time).commit();
    }

    /**
     * 0 means no successful pull has been recorded yet.
     */
    public static long getLastTime() {
        return getPrefs().getLong("cloud_last_time", 0L);
    }

    public static void setLastTime(long time) {
        getPrefs().edit().putLong("cloud_last_time", time).commit();
    }

    // Whether the extra pull for many new installs has run since the last regular one.
    public static boolean hasPullDay() {
        return getPrefs().getBoolean("cloud_has_pull_day", false);
    }

    public static void setHasPullDay(boolean value) {
        getPrefs().edit().putBoolean("cloud_has_pull_day", value).commit();
    }
}
