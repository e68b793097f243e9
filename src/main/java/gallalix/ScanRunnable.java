package gallalix;

/**
 * Runs the root size scan off the caller's thread. scanId is passed on as the progress share.
 */
class ScanRunnable implements Runnable {
   final JunkFileScanner owner;
   final int scanId;

   ScanRunnable(JunkFileScanner owner, int scanId) {
      this.owner = owner;
      this.scanId = scanId;
   }

   @Override
   public void run() {
      this.owner.scanRoots(this.scanId);
   }
}
