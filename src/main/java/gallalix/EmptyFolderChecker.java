/*
 * Reports an entry as an empty folder only when the scanner is at depth 1, the entry lists no
 * names, and its path is not one of JunkScanner's excluded names under the scanner's current
 * directory; matches are added through addEmptyFolder.
 */
package gallalix;

import java.io.File;

/**
 * 匹配空文件夹
 */
final class EmptyFolderChecker extends TrashChecker {

    EmptyFolderChecker(JunkScanner scanner) {
        super(scanner);
    }

    @Override
    TrashItem check(File file) {
        TrashItem trashItem = null;
        if (this.scanner.currentDepth == 1) {
            String path = file.getAbsolutePath();
            String[] names = file.list();
            // File.list() also returns null for a plain file or on an I/O error, so those pass
            // this test as well.
            if ((names == null) || (names.length == 0)) {
                boolean exclude = false;
                for (String excludedEmptyDirName : JunkScanner.excludedEmptyDirNames) {
                    // The match is by exact absolute path, so an excluded name counts only
                    // directly under currentDir.
                    if (!path.equals(new File(this.scanner.currentDir, excludedEmptyDirName).getAbsolutePath())) {
                        continue;
                    }
                    exclude = true;
                    break;
                }
                if (!exclude) {
                    trashItem = this.scanner.addEmptyFolder(path, file.length());
                }
            }
        }
        return trashItem;
    }
}
