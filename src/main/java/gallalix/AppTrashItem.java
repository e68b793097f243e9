/*
 * App-related trash entry whose cleaning depends on the regular flag: regular entries queue a list
 * of paths, and other entries fall back to the base single-path clean.
 */
package gallalix;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * App-related trash item metadata.
 */
public class AppTrashItem extends TrashItem implements Serializable {

    public boolean regular;
    public ArrayList filePaths;
    public String pkgName2;
    public int suggestType;
    public int cleanFlag;
    public String description;
    public String label;

    /**
     * A regular entry with a null path list is not marked cleaned and only logs.
     */
    @Override
    public void clean() {
        if (regular && filePaths != null) {
            // Each element is cast to String, so the list must hold path strings only.
            for (Object obj : filePaths) {
                IoUtil.enqueue(new MediaStoreFile((String) obj));
            }

            cleaned = true;
        } else if (!regular) {
            super.clean();
        } else {
            Logger.logInfo("AppTrashItem", "AppTrashItem clean regular is error !");
        }
    }

}
