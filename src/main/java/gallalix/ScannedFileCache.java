package gallalix;

import com.duapps.cleanmaster.DCApp;

import java.io.File;
import java.util.HashMap;

/**
 * Process-wide cache of parsed APK scan results, keyed by file path. It is created lazily through
 * getInstance.
 */
public class ScannedFileCache {
    private static ScannedFileCache instance = null;
    /**
     * The lock only guards creating the instance. The HashMap itself is read and written with no
     * lock.
     */
    private static Object lock = new Object();
    private HashMap fileCache = new HashMap();
    private String[] scanPaths = null;

    private ScannedFileCache() {
        this.scanPaths = FileStorageUtils.getStorageVolumePaths(DCApp.getInstance());
    }

    /**
     * Creation happens inside the synchronized block, so concurrent first calls all get the same
     * instance.
     */
    public static ScannedFileCache getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ScannedFileCache();
            }
        }
        return instance;
    }

    /**
     * Reads size and modification time from disk and then parses the APK. When parsing returns
     * null, flags is set to 1 and the package fields stay null. Returns null for a null path or a
     * path that is not a regular file.
     */
    private ScannedFile loadFileInfo(String filePath) {
        ScannedFile fileInfo = null;
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                fileInfo = new ScannedFile();
                fileInfo.filePath = filePath;
                fileInfo.modifiedTime = file.lastModified();
                fileInfo.fileSize = file.length();
                AppInfo appInfo = PackageUtils.parseApkInfo(DCApp.getInstance(), filePath);
                if (appInfo == null) {
                    fileInfo.flags = 1;
                } else {
                    fileInfo.packageName = appInfo.packageName;
                    fileInfo.title = appInfo.appName;
                    fileInfo.versionCode = appInfo.versionCode;
                    fileInfo.version = appInfo.versionName;
                }
            }
        }
        return fileInfo;
    }

    /**
     * Returns null when the path is null or no longer names a regular file, even if an older entry
     * is still cached for it.
     */
    public ScannedFile getFileInfo(String filePath) {
        ScannedFile fileInfo = null;
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                fileInfo = (ScannedFile) this.fileCache.get(filePath);
                // Reload when not cached or when the file size changed
                if (fileInfo == null || fileInfo.fileSize != file.length()) {
                    fileInfo = loadFileInfo(filePath);
                    if (fileInfo != null) {
                        cacheFileInfo(fileInfo);
                    }
                }
            }
        }
        return fileInfo;
    }

    /**
     * Entries are keyed by filePath, so a later result for the same path replaces the earlier one.
     * Entries are never removed.
     */
    private void cacheFileInfo(ScannedFile scannedFile) {
        if (scannedFile != null && scannedFile.filePath != null) {
            this.fileCache.put(scannedFile.filePath, scannedFile);
        }
    }
}
