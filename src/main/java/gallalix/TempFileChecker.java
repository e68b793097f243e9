/*
 * Chain checker matching names that end in .tmp or are exactly thumbs.db, but skipping any file
 * whose path starts with one of JunkScanner.kuwoDirNames under the scanner's current directory.
 */
package gallalix;

import java.io.File;

/**
 * 匹配"thumbs.db"和".tmp"结尾的文件
 */
final class TempFileChecker extends TrashChecker {

    TempFileChecker(JunkScanner scanner) {
        super(scanner);
    }

    @Override
    TrashItem check(File file) {
    	
        boolean inKuwoDir = false;
        for (String dirName : JunkScanner.kuwoDirNames) {
            // This is a plain prefix test, so a sibling whose name begins with an excluded name is
            // skipped too.
            if (file.getAbsolutePath().startsWith(new File(this.scanner.currentDir, dirName).getAbsolutePath())) {
                inKuwoDir = true;
                break;
            }
        }
        TrashItem trashItem = null;
        if (!inKuwoDir) {
            String name = file.getName();
            if ((name.endsWith(".tmp")) || ("thumbs.db".equals(name))) {
                trashItem = this.scanner.addTempFile(file.getAbsolutePath(), file.length());
            }
        }
        return trashItem;
    }
}
