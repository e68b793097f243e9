/*
 * Runnable that scans the memory scanner and then the uninstalled-residue scanner on one thread,
 * skipping either one that is null; each gets its progressMap share.
 */
package gallalix;

final class MemScanTask
  implements Runnable
{
  final TrashScanner trashScanner;

  MemScanTask(TrashScanner scanner)
  {
    this.trashScanner = scanner;
  }

  public void run()
  {
    if (this.trashScanner.memScanner != null) {
      this.trashScanner.memScanner.scan(((Integer)this.trashScanner.progressMap.get(this.trashScanner.memScanner)).intValue());
    }
    if (this.trashScanner.uninstalledScanner != null)
      this.trashScanner.uninstalledScanner.scan(((Integer)this.trashScanner.progressMap.get(this.trashScanner.uninstalledScanner)).intValue());
  }
}
