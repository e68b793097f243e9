/*
 * Runnable that scans the given categories one after another on a single thread, each with its
 * progressMap share; scanAll uses it when the CPU count is 1.
 */
package gallalix;

import java.util.Iterator;
import java.util.List;

final class ListScanTask
  implements Runnable
{
  final TrashScanner manager;
  final List list;

  ListScanTask(TrashScanner scanner, List list)
  {
    this.manager = scanner;
    this.list = list;
  }

  public void run()
  {
    for (Iterator iterator = this.list.iterator(); iterator.hasNext(); ) { ScanCategory category = (ScanCategory) iterator.next();
      category.scan(((Integer)this.manager.progressMap.get(category)).intValue());
    }
  }
}
