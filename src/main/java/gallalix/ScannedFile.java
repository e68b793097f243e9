/*
 * Holds what was read about one APK file (path, size, modification time, package name, label,
 * versions, flags), as filled in by ScannedFileCache, and turns it into an ApkTrashItem. The item
 * gets every field, a count of 1 and nothing selected; if AppManager finds the package, 4 is ORed
 * into flags and the item is made checked and visible.
 */
package gallalix;

import com.duapps.cleanmaster.DCApp;

import java.io.File;

public class ScannedFile {
    public String filePath;
    public long fileSize;
    public String packageName;
    public int versionCode;
    public long modifiedTime;
    public String title;
    public String version;
    public int flags;

    /**
     * Returns null for a null path or one that no longer names an existing regular file, so a file
     * removed since it was read yields no item.
     */
    public ApkTrashItem toTrashItem() {
        ApkTrashItem item = null;
        if (this.filePath != null) {
            File file = new File(this.filePath);
            if (file.exists() && file.isFile()) {
                item = new ApkTrashItem();
                item.path = this.filePath;
                item.selected = false;
                item.flags = this.flags;
                item.versionCode = this.versionCode;
                item.appName = this.title;
                item.pkgName = this.packageName;
                item.versionName = this.version;
                item.modifiedTime = this.modifiedTime;
                item.count = 1;
                item.size = this.fileSize;
                item.checked = false;
                item.visible = false;
                // An APK whose package is already installed is marked as such
                if (this.packageName != null && AppManager.getInstance(DCApp.getInstance()).getPackage(this.packageName) != null) {
                    item.flags |= 4;
                    item.checked = true;
                    item.visible = true;
                }
            }
        }
        return item;
    }
}
