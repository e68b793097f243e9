package gallalix;

import java.io.File;

/**
 * Reports .apk files met during the directory walk, skipping those under the backup folders of the
 * root currently being walked.
 */
final class ApkScanHandler extends TrashChecker{
    
    final JunkScanner junkScanner;
    
	ApkScanHandler(JunkScanner junkScanner){
		super(junkScanner);	
		this.junkScanner=junkScanner;
	}
	
	@Override
	TrashItem check(File file){
		TrashItem child=null;
		String path = file.getAbsolutePath();
		if(path.endsWith(".apk")) {
			
			boolean shouldIgnore = false;
			
			for(String exludePath: JunkScanner.backupDirNames){
				// Built from currentDir, so only exclusions under the current root apply.
				File f = new File(junkScanner.currentDir, exludePath);
				
				if (path.startsWith(f.getAbsolutePath())) {
					shouldIgnore = true;
					break;
				}
			}
			
			if (!shouldIgnore) {
				child = junkScanner.addApkFile(file, path);
			}
		}
		return child;
	}
	
}
