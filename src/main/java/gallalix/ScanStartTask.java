/*
 * Runnable that calls TrashScanner.scanAll, so that startScan runs the scan off the caller's
 * thread.
 */
package gallalix;

final class ScanStartTask
  implements Runnable
{
  final TrashScanner trashScanner;

  ScanStartTask(TrashScanner scanner)
  {
    this.trashScanner = scanner;
  }

  public void run()
  {
    this.trashScanner.scanAll();
  }
}
