package gallalix;

import com.duapps.cleanmaster.model.db.annotations.Type;

/**
 * A regex rule of an installed app (table i): files below the base folder path whose relative
 * path matches regex.
 */
public class PackageInfoRecord {
    /**
     * Same alias letters as InstallTrashItem but other meanings: here b is tag and c is pkgName.
     */
    @DbColumn(name = "a", type = Type.IntData)
    public int id;
    @DbColumn(name = "b", type = Type.StringData)
    public String tag;
    @DbColumn(name = "c", type = Type.StringData)
    public String pkgName;
    @DbColumn(name = "d", type = Type.StringData)
    public String path;
    @DbColumn(name = "e", type = Type.StringData)
    public String regex;
    @DbColumn(name = "f", type = Type.StringData)
    public String desc;
    @DbColumn(name = "g", type = Type.IntData)
    public int suggestion;
    @DbColumn(name = "h", type = Type.IntData)
    public int type;
}
