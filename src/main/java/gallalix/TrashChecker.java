/*
 * Node of a checker chain: collect walks the whole next chain first, then adds this node's own
 * match or, if it has none, the match of the first child that reports one. A file can thus yield
 * one item per chain node, and null comes back when nothing matches.
 */
package gallalix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描链的节点
 */
abstract class TrashChecker {

    private TrashChecker next;

    private List children;

    final JunkScanner scanner;

    TrashChecker(JunkScanner scanner) {
        this.scanner = scanner;
    }

    final void setNext(TrashChecker checker) {
        this.next = checker;
    }

    final void addChild(TrashChecker checker) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(checker);
    }

    final List<TrashItem> collect(File file) {
        List<TrashItem> lst = null;
        // The recursion runs to the chain's end first, so items appear in reverse chain order,
        // with the last node first.
        if (this.next != null)
            lst = this.next.collect(file);
        TrashItem trashItem = check(file);
        if (trashItem != null) {
            if (lst == null) {
                lst = new ArrayList(1);
            }
            lst.add(trashItem);
        } else if (this.children != null) {
            // 只取第一个匹配的子节点结果
            for (TrashChecker child : (List<TrashChecker>) this.children) {
                trashItem = child.check(file);
                if (trashItem != null) {
                    if (lst == null) {
                        lst = new ArrayList(1);
                    }
                    lst.add(trashItem);
                    break;
                }
            }
        }
        return lst;
    }

    abstract TrashItem check(File file);
}
