/*
 * Base trash entry with path, size, package and UI flags; clean queues a MediaStoreFile for the
 * path through IoUtil and then marks the entry cleaned.
 */
package gallalix;

import java.io.Serializable;

public class TrashItem implements Serializable {

    protected boolean cleaned;
    public boolean checked = true;
    public boolean visible = true;
    public String path;
    public long size;
    public boolean selected;
    public String pkgName;
    public String appName;
    public TrashType type;
    public int count;

    public void clean() {
        IoUtil.enqueue(new MediaStoreFile(path));
        cleaned = true;
    }

}
