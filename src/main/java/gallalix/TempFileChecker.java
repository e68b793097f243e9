package gallalix;

import java.io.File;

/**
 * 匹配"thumbs.db"和".tmp"结尾的文件
 */
final class TempFileChecker extends TrashChecker {

    final JunkScanner scanner5;

    TempFileChecker(JunkScanner paramTrashScanner) {
        super(paramTrashScanner);
        this.scanner5 = paramTrashScanner;
    }

    @Override
    TrashItem check(File paramFile) {
    	
        boolean exclude2 = false;
        // Any file under one of the kuwoDirNames folders is skipped, whatever its name.
        for (String str1 : JunkScanner.kuwoDirNames) {
            boolean startsWith = paramFile.getAbsolutePath().startsWith(new File(this.scanner5.currentDir, str1).getAbsolutePath());
            if (startsWith) {
                exclude2 = true;
                break;
            }
        }
        TrashItem trashItem = null;
        if (!exclude2) {
            String str2 = paramFile.getName();
            String str3 = "thumbs.db";
            // ".tmp" is matched case-sensitively, and the "thumbs.db" name must match exactly.
            boolean exclude = (str2.endsWith(".tmp")) || (str3.equals(str2));
            if (exclude) {
                trashItem = this.scanner5.addTempFile(paramFile.getAbsolutePath(), paramFile.length());
            }
        }
        return trashItem;
    }
}
