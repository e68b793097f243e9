/*
 * Keeps a fixed list of backup and recovery directories and a set of paths to skip.
 * scanInBackground starts a ScanTask on a new thread only when storage is available, the path is
 * not in that set, and a particular package is not installed.
 */
package gallalix;

import android.content.Context;

import java.util.HashSet;

/**
 * 备份类有关的目录
 */
public class BackupDirs {

    /**
     * 备份类、系统还原类的目录和文件。
     * <ul>
     * <li>/.android_secure（安卓备份文件）<li>
     * <li>/OpenRecovery（系统还原备份）<li>
     * <li>TitaniumBackup（第三方应用：钛备份器）<li>
     * <li>清理目录下的 systembackup/<li>
     * </ul>
     */
    private static final String[] backupDirs = {
            StoragePaths.resolve(".android_secure"), // /.android_secure
            StoragePaths.resolve("OpenRecovery"), // /OpenRecovery
            StoragePaths.resolve("TitaniumBackup"), // /TitaniumBackup
            CleanerConfig.cleanerDir + "systembackup/", // cleaner_dir/systembackup/
    };

    /**
     * 不再扫描的路径
     */
    private static HashSet<String> scannedPaths = new HashSet<String>();

    /**
     * 将路径的记录移除
     */
    public static void forget(String filePath) {
        // Removing a path from the set lets scanInBackground start a scan for it again.
        scannedPaths.remove(filePath);
    }

    public static void scanInBackground(Context context, String dirPath) {
        if (!StoragePaths.isAvailable()) {
            return;
        }
        // The set lookup runs before the package query, and either condition ends the call without
        // starting a thread.
        if (scannedPaths.contains(dirPath) || PackageUtils.isPackageInstalled(context, "com.daldato.optimizer.duplay")) {
            return;
        }
        ScanTask st = new ScanTask(dirPath, context);
        new Thread(st).start();
    }

}
