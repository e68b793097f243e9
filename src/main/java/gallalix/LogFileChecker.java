/*
 * Chain checker matching absolute paths ending in .log or .LOG exactly, so a mixed case such as
 * .Log is not matched.
 */
package gallalix;

import java.io.File;

/**
 * 匹配".log"或".LOG"结尾的文件
 */
final class LogFileChecker extends TrashChecker {

  LogFileChecker(JunkScanner scanner) {
    super(scanner);
  }

  @Override
  TrashItem check(File file) {
    String path = file.getAbsolutePath();
    TrashItem trashItem;
    if ((path.endsWith(".log")) || (path.endsWith(".LOG")))
      trashItem = this.scanner.addLogFile(path, file.length());
    else
      trashItem = null;
    return trashItem;
  }
}
