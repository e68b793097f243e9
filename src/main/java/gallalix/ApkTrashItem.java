/*
 * Trash entry for an installer package file, typed APK_FILE on construction.
 */
package gallalix;

/**
 * APK file item metadata.
 */
public class ApkTrashItem extends TrashItem {

    public String versionName;
    public long modifiedTime;
    public int versionCode;
    /**
     * apk flags
     */
    public int flags;

    public ApkTrashItem() {
        // 默认安装包垃圾类型
        this.type = TrashType.APK_FILE;
    }

    /**
     * True only when all bits of flag are set: flags 6 passes flag 2 but fails flag 5.
     */
    public boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

}
