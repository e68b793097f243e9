package gallalix;

import java.util.Iterator;
import java.util.List;

/**
 * Runs categories in order on a single thread, each with its share of progress.
 */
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
    List lst = this.list;
    for (Iterator localIterator = lst.iterator(); localIterator.hasNext(); ) { ScanCategory chks = (ScanCategory) localIterator.next();
      chks.scan(((Integer)this.manager.progressMap.get(chks)).intValue());
    }
  }
}
