package gallalix;

import java.io.File;

/**
 * Reports files of at least 10485760 bytes, which is 10 MiB.
 */
final class LargeFileChecker extends TrashChecker {
  final JunkScanner scanner3;

  LargeFileChecker(JunkScanner scanner) {
    super(scanner);
    this.scanner3 = scanner;
  }

  @Override
  TrashItem check(File f) {
    // File.length() returns 0 for a missing file, so a missing file never matches.
    long l = f.length();
    TrashItem localTrashItem;
    if (l >= 10485760L)
      localTrashItem = this.scanner3.addLargeFile(f, f.getAbsolutePath(), l);
    else
      localTrashItem = null;
    return localTrashItem;
  }
}
