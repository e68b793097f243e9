package gallalix;

import java.io.File;

/**
 * 匹配空文件夹
 */
final class EmptyFolderChecker extends TrashChecker {

    final JunkScanner scanner2;

    EmptyFolderChecker(JunkScanner paramTrashScanner) {
        super(paramTrashScanner);
        this.scanner2 = paramTrashScanner;
    }

    @Override
    TrashItem check(File paramFile) {
        TrashItem trashItem = null;
        int currentDepth = this.scanner2.currentDepth;
        if (currentDepth == 1) {
            String str = paramFile.getAbsolutePath();
            String[] paramFiles = paramFile.list();
            // A null list result, such as for an unreadable path, is treated the same as an empty
            // folder.
            if ((paramFiles == null) || (paramFiles.length == 0)) {
                boolean exclude = false;
                for (String excludedEmptyDirName : JunkScanner.excludedEmptyDirNames) {
                    // Compares full absolute paths, so an excluded name matches only directly
                    // under currentDir.
                    if (!str.equals(new File(this.scanner2.currentDir, excludedEmptyDirName).getAbsolutePath())) {
                        continue;
                    }
                    exclude = true;
                    break;
                }
                if (!exclude) {
                    trashItem = this.scanner2.addEmptyFolder(str, paramFile.length());
                }
            }
        }
        return trashItem;
    }
}
