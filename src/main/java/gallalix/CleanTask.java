/*
 * Wraps TrashScanner.doClean and its listener and item list in a Runnable; cleanFiles runs it on a
 * new thread named TrashClean.
 */
package gallalix;

import java.util.List;

final class CleanTask
  implements Runnable
{
  final TrashScanner manager;
  final OnCleanListener listener;
  final List list;

  CleanTask(TrashScanner scanner, OnCleanListener listener, List list)
  {
    this.manager = scanner;
    this.listener = listener;
    this.list = list;
  }

  public void run()
  {
    this.manager.doClean(this.listener, this.list);
  }
}
