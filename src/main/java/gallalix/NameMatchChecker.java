/*
 * Chain checker that asks the scanner whether the file name is a video name and, if so, adds the
 * file as a video file.
 */
package gallalix;

import java.io.File;

/**
 * 根据文件名匹配
 */
final class NameMatchChecker extends TrashChecker {

    NameMatchChecker(JunkScanner scanner) {
        super(scanner);
    }

    @Override
    TrashItem check(File file) {
        
        TrashItem trashItem = null;
        if (scanner.isVideoFile(file.getName())) {
            trashItem = this.scanner.addVideoFile(file, file.getAbsolutePath(), file.length());
        }
        return trashItem;
    }
}
