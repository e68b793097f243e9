/*
 * Waits for a package data-removal callback and counts down a latch when it arrives.
 */
package gallalix;

import android.content.pm.IPackageDataObserver;

import java.util.concurrent.CountDownLatch;

final class ClearDataObserver extends IPackageDataObserver.Stub {
    final CountDownLatch latch;

    ClearDataObserver(CountDownLatch latch) {
        this.latch = latch;
    }

    /**
     * Counts down whether or not the removal succeeded; the package name and the result are
     * ignored.
     */
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        this.latch.countDown();
    }
}
