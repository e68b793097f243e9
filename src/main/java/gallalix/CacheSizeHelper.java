package gallalix;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reads and clears app caches through the package manager's size and free-storage calls.
 */
public class CacheSizeHelper {
    private static final long TIMEOUT_SECONDS = 5;

    /**
     * The cache bytes of a package, or 0 when they cannot be read in time.
     */
    public static long getCacheSize(Context context, String pkg, boolean includeExternal) {
        // The observer is handed this array and the latch. sizes[0] stays 0 until something writes
        // it.
        long[] sizes = new long[1];
        CountDownLatch latch = new CountDownLatch(1);
        try {
            context.getPackageManager().getPackageSizeInfo(pkg,
                    new CacheSizeObserver(sizes, includeExternal, latch));
            // This waits at most 5 seconds. After a timeout the method returns whatever sizes[0]
            // holds, so a later answer is not seen by this call.
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.logError("CacheSizeHelper", "size of " + pkg + ": " + e);
        }
        return sizes[0];
    }

    /**
     * Asks the system to free as much cache as it can, which clears every app's cache.
     */
    public static void clearCache(Context context) {
        CountDownLatch latch = new CountDownLatch(1);
        try {
            context.getPackageManager().freeStorageAndNotify(Long.MAX_VALUE,
                    new ClearDataObserver(latch));
            // Returns when the observer counts down or after 5 seconds, whichever comes first. No
            // result is reported to the caller.
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.logError("CacheSizeHelper", "clear cache: " + e);
        }
    }
}
