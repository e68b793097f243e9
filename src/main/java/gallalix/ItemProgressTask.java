/*
 * Runnable that scans one category with the progress share that TrashScanner.initScanners stored
 * for it in progressMap.
 */
package gallalix;

final class ItemProgressTask
  implements Runnable
{
  final TrashScanner manager;
  final ScanCategory category;

  ItemProgressTask(TrashScanner scanner, ScanCategory category)
  {
    this.manager = scanner;
    this.category = category;
  }

  public void run()
  {
    this.category.scan(((Integer)this.manager.progressMap.get(this.category)).intValue());
  }
}
