/*
 * Checks one file from the directory walk. A path ending in .apk goes to addApkFile unless it lies
 * under a backupDirNames folder of the scanner's currentDir, and that call's item or null is
 * returned.
 */
package gallalix;

import java.io.File;

final class ApkScanHandler extends TrashChecker{
    
	ApkScanHandler(JunkScanner scanner){
		super(scanner);	
	}
	
	@Override
	TrashItem check(File file){
		TrashItem trashItem=null;
		String path = file.getAbsolutePath();
		if(path.endsWith(".apk")) {
			
			boolean shouldIgnore = false;
			
			for(String excludedPath: JunkScanner.backupDirNames){
				File f = new File(scanner.currentDir, excludedPath);
				
				if (path.startsWith(f.getAbsolutePath())) {
					shouldIgnore = true;
					break;
				}
			}
			
			if (!shouldIgnore) {
				trashItem = scanner.addApkFile(file, path);
			}
		}
		return trashItem;
	}
	
}
