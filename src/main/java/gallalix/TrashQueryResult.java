package gallalix;

import java.util.List;

/**
 * The rules found for one scan: installed apps' trash folders and uninstalled apps' leftovers.
 */
public class TrashQueryResult {
    /**
     * Neither list is initialized here, so either may be null until it is assigned.
     */
    public List<InstallTrashItem> installItems;
    public List<UninstallTrashItem> uninstallItems;
}
