package gallalix;

import java.io.File;

/**
 * 匹配".log"或".LOG"结尾的文件
 */
final class LogFileChecker extends TrashChecker {

  final JunkScanner scanner4;

  LogFileChecker(JunkScanner paramTrashScanner) {
    super(paramTrashScanner);
    this.scanner4 = paramTrashScanner;
  }

  /**
   * The suffix test is case-sensitive, so a mixed-case name such as ".Log" is not matched.
   */
  @Override
  TrashItem check(File paramFile) {
    String str = paramFile.getAbsolutePath();
    TrashItem trashItem;
    if ((str.endsWith(".log")) || (str.endsWith(".LOG")))
      trashItem = this.scanner4.addLogFile(str, paramFile.length());
    else
      trashItem = null;
    return trashItem;
  }
}
