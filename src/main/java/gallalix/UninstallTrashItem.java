package gallalix;

import com.duapps.cleanmaster.model.db.annotations.Type;

/**
 * A leftover rule of an uninstalled app (table j). pkgName holds one or more package hashes
 * joined by "+".
 */
public class UninstallTrashItem {
    @DbColumn(name = "a", type = Type.IntData)
    public int id;
    @DbColumn(name = "c", type = Type.StringData)
    public String pkgName;
    @DbColumn(name = "d", type = Type.StringData)
    public String appName;
    @DbColumn(name = "e", type = Type.StringData)
    public String path;
    @DbColumn(name = "f", type = Type.StringData)
    public String desc;
    @DbColumn(name = "h", type = Type.IntData)
    public int suggestion;
    public int langId;

    public String[] splitPackageNames() {
        // A null pkgName gives an empty array. "[+]" matches a literal plus, which a bare "+"
        // would not. "a+b" gives ["a", "b"], and trailing empty parts are dropped.
        return pkgName == null ? new String[0] : pkgName.split("[+]");
    }
}
