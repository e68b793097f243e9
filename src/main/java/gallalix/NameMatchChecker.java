package gallalix;

import java.io.File;

/**
 * 根据文件名匹配
 */
final class NameMatchChecker extends TrashChecker {

    final JunkScanner scanner6;

    NameMatchChecker(JunkScanner paramTrashScanner) {
        super(paramTrashScanner);
        this.scanner6 = paramTrashScanner;
    }

    /**
     * Matches on the file name alone, using the scanner's video-name test.
     */
    @Override
    TrashItem check(File paramFile) {
        
        TrashItem trashItem = null;
        boolean exclude = scanner6.isVideoFile(paramFile.getName());
        if (exclude) {
            trashItem = this.scanner6.addVideoFile(paramFile, paramFile.getAbsolutePath(), paramFile.length());
        }
        return trashItem;
    }
}
