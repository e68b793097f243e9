/*
 * Holds one row that CursorMapper fills from the single-letter column aliases a to h, with each
 * annotation's type choosing the cursor getter. langId has no annotation, so the mapper leaves it
 * at 0.
 */
package gallalix;

import com.duapps.cleanmaster.model.db.annotations.Type;

/**
 * A trash folder rule of an installed app (table m), by the aliases of TrashDatabase's queries.
 */
public class InstallTrashItem {
    @DbColumn(name = "a", type = Type.IntData)
    public int id;
    @DbColumn(name = "b", type = Type.StringData)
    public String pkgName;
    @DbColumn(name = "c", type = Type.StringData)
    public String path;
    @DbColumn(name = "d", type = Type.StringData)
    public String extra;
    @DbColumn(name = "e", type = Type.StringData)
    public String desc;
    @DbColumn(name = "f", type = Type.IntData)
    public int type;
    @DbColumn(name = "g", type = Type.IntData)
    public int suggestion;
    @DbColumn(name = "h", type = Type.StringData)
    public String tag;
    public int langId;

    @Override
    public String toString() {
        return "InstallTrashItem[pkg=" + pkgName + ", path=" + path + ", tag=" + tag + ", desc="
                + desc + ", suggestion=" + suggestion + ", type=" + type + ", lang=" + langId + "]";
    }
}
