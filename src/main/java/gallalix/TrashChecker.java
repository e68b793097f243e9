package gallalix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描链的节点
 */
abstract class TrashChecker {

    private TrashChecker parent;

    private List children;

    final JunkScanner scanner;

    TrashChecker(JunkScanner paramTrashScanner) {
        this.scanner = paramTrashScanner;
    }

    final void setNext(TrashChecker paramTrashChecker) {
        this.parent = paramTrashChecker;
    }

    final void addChild(TrashChecker paramTrashChecker) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(paramTrashChecker);
    }

    /**
     * Collects results from the linked chain first, then from this checker. Returns null when
     * nothing matches, never an empty list.
     */
    final List<TrashItem> collect(File s) {
        List<TrashItem> lst = null;
        if (this.parent != null)
            lst = this.parent.collect(s);
        TrashItem localTrashItem = check(s);
        if (localTrashItem != null) {
            if (lst == null) {
                lst = new ArrayList(1);
            }
            lst.add(localTrashItem);
        } else if (this.children != null) {
            // 只取第一个匹配的子节点结果
            for (TrashChecker child : (List<TrashChecker>) this.children) {
                localTrashItem = child.check(s);
                if (localTrashItem != null) {
                    if (lst == null) {
                        lst = new ArrayList(1);
                    }
                    lst.add(localTrashItem);
                    break;
                }
            }
        }
        return lst;
    }

    abstract TrashItem check(File files);
}
