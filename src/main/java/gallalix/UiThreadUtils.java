/*
 * Checks whether the current thread is the main (UI) thread.
 */
package gallalix;

import android.os.Looper;

/**
 * ui线程工具类
 * 
 */
public class UiThreadUtils {

    public static void ensureUiThread() {
        if (!isUiThread()) {
            throw new IllegalStateException("ensureUiThread: thread check failed");
        }
    }

    public static boolean isUiThread() {
        // Threads without a looper get null from myLooper, which compares unequal, so they report
        // false.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }
}
