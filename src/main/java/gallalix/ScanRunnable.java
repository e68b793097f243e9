package gallalix;

/**
 * Runs the root size scan off the caller's thread. progressShare is passed on to it.
 */
class ScanRunnable implements Runnable {
   final JunkFileScanner owner;
   final int progressShare;

   ScanRunnable(JunkFileScanner owner, int progressShare) {
      this.owner = owner;
      this.progressShare = progressShare;
   }

   @Override
   public void run() {
      this.owner.scanRoots(this.progressShare);
   }
}
