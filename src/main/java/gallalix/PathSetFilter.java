/*
 * Accepts an UninstallTrashItem when any name from its splitPackageNames is in a set copied from
 * the given names at construction.
 */
package gallalix;

import java.util.HashSet;

public class PathSetFilter implements ItemFilter {

    private HashSet<String> paths;

    @Override
    public boolean accept(Object entity) {
        // Passing any other entity type makes this cast throw ClassCastException.
        return containsAnyPath((UninstallTrashItem) entity);
    }

    public PathSetFilter(Iterable<String> paths) {
        HashSet<String> pathSet = new HashSet<String>();
        for (String s : paths)
            pathSet.add(s);
        this.paths = pathSet;
    }

    public boolean containsAnyPath(UninstallTrashItem item) {
        boolean result = false;
        for (String s : item.splitPackageNames()) {
            if (paths.contains(s)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
