/*
 * Receives package size statistics through the platform stats callback. It writes the cache total
 * into slot 0 of a caller-supplied array, then releases a latch so that a waiting thread can read
 * the value.
 */
package gallalix;

import android.annotation.SuppressLint;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Build;

import java.util.concurrent.CountDownLatch;

final class CacheSizeObserver extends IPackageStatsObserver.Stub {
    /**
     * Output array shared with the caller; only index 0 is written, and only on a successful,
     * non-null result.
     */
    final long[] sizes;
    final boolean includeExternal;
    final CountDownLatch latch;

    CacheSizeObserver(long[] sizes, boolean includeExternal, CountDownLatch latch) {
        this.sizes = sizes;
        this.includeExternal = includeExternal;
        this.latch = latch;
    }

    @SuppressLint("NewApi")
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        if (succeeded && pStats != null) {
            sizes[0] = pStats.cacheSize;
            // External cache is added only when the caller asked for it and the platform is API 11
            // or newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && includeExternal) {
                sizes[0] += pStats.externalCacheSize;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 and newer, a total of exactly 4096, 8192 or 12288 is reported as 0;
                // any other value is kept.
                if (sizes[0] == 12288) {
                    sizes[0] = 0;
                } else if (sizes[0] == 4096) {
                    sizes[0] = 0;
                } else if (sizes[0] == 8192) {
                    sizes[0] = 0;
                }
            }
        }
        // Counted down on every outcome, including failure, so a thread awaiting the latch is
        // released even when nothing was written; sizes[0] should be read only after await
        // returns.
        latch.countDown();
    }
}
