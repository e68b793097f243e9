/*
 * Chain checker that reports any file of at least 10485760 bytes (10 MiB) to the scanner as a
 * large file.
 */
package gallalix;

import java.io.File;

final class LargeFileChecker extends TrashChecker {
  LargeFileChecker(JunkScanner scanner) {
    super(scanner);
  }

  @Override
  TrashItem check(File file) {
    long length = file.length();
    TrashItem trashItem;
    if (length >= 10485760L)
      trashItem = this.scanner.addLargeFile(file, file.getAbsolutePath(), length);
    else
      trashItem = null;
    return trashItem;
  }
}
