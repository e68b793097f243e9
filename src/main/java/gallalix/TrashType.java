/*
 * Kinds of junk a scan can look for. isFileBased is false for app cache, running memory,
 * uninstalled residue and app trash files, which TrashScanner gives their own scanners, and true
 * for the rest, which share one JunkScanner.
 */
package gallalix;

/**
 * 清理内容类型
 */
public enum TrashType {
    /** 空目录 */
    EMPTY_FOLDER,
    /** 卸载应用残留 */
    UNINSTALLED_APP,
    /** 应用垃圾文件 */
    APP_TRASH_FILE,
    /** 缩略图 */
    THUMBNAIL,
    /** 日志文件 */
    LOG_FILE,
    /** 临时文件 */
    TEMP_FILE,
    /** 安装包 */
    APK_FILE,
    /** 大文件 */
    LARGE_FILE,
    /** 应用缓存 */
    APP_CACHE,
    /** 运行内存  */
    APP_MEM,
    /** 视频文件 */
    VIDEO_FILE;

    /**
     * 是否是文件类型的清理
     * @return
     */
    public boolean isFileBased() {
        boolean flag;
        switch (this) {
            case APP_CACHE:
            case APP_MEM:
            case UNINSTALLED_APP:
            case APP_TRASH_FILE:
                flag = false;
                break;
            default:
                flag = true;
        }
        return flag;
    }
}
