/*
 * Base node of the trash tree: a category holds child TrashTreeItems, a running byte total and a
 * checked/partial pair derived from its children. Checking a category pushes the state down to
 * every child. Leaf changes flow back up through updateState, which recalculates each ancestor up
 * to the root. Subclasses fill the children in loadItems via addChild and then call
 * recalculateState, because adding a child does not touch the flags.
 */
package gallalix;

import android.content.Context;

import com.duapps.cleanmaster.DCApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class TrashCategory implements TrashTreeItem {
    protected List children = new ArrayList();
    /**
     * Sum of child sizes captured when each child was added; later size changes in a child are not
     * reflected.
     */
    protected long totalSize = 0L;
    protected final Context context = DCApp.getInstance();
    protected final TrashCategory parent;
    boolean checked;
    boolean selectable = true;
    boolean partial = false;

    public int compareTo(Object obj) {
        return this.compareSize((TrashTreeItem) obj);
    }

    TrashCategory(TrashCategory parent) {
        this.parent = parent;
    }

    public boolean hasSize() {
        return this.totalSize > 0L;
    }

    public final List getChildren() {
        return this.children;
    }

    public abstract void loadItems(Map map);

    protected void addChild(TrashTreeItem item) {
        this.children.add(item);
        this.totalSize += item.getSizeBytes();
    }

    /**
     * A checked category counts its whole total, and a partial one sums its children's selected
     * sizes recursively; otherwise the result is 0.
     */
    public long getSelectedSize() {
        long ret = 0L;
        if (this.isChecked()) {
            ret = this.totalSize;
        } else if (this.isPartial()) {
            ret = 0L;
            TrashTreeItem item;
            for (Iterator iterator = this.children.iterator(); iterator.hasNext(); ret += item.getSelectedSize()) {
                item = (TrashTreeItem) iterator.next();
            }
        }

        return ret;
    }

    /**
     * Orders larger categories first: 100 against 300 bytes gives 1 and equal sizes give 0, while
     * a larger size or a non-category argument gives -1.
     */
    public int compareSize(TrashTreeItem other) {
        int ret = -1;
        if (other instanceof TrashCategory) {
            long otherSize = ((TrashCategory) other).totalSize;
            if (this.totalSize < otherSize) {
                ret = 1;
            } else if (this.totalSize <= otherSize) {
                ret = 0;
            }
        }

        return ret;
    }

    public String getSizeText() {
        return TextSizeUtils.formatSize(this.totalSize);
    }

    public boolean isChecked() {
        return this.checked;
    }

    public boolean isPartial() {
        return this.partial;
    }

    /**
     * Children receive changeByUser=false, so a child category does not walk up on its own; file
     * children still update their owner themselves.
     */
    public void setChecked(boolean checked, boolean changeByUser) {
        this.checked = checked;
        this.partial = false;
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            TrashTreeItem item = (TrashTreeItem) iterator.next();
            item.setChecked(checked, false);
        }

        if (this.parent != null && changeByUser) {
            this.parent.updateState();
        }

    }

    public void updateState() {
        this.recalculateState();
        if (this.parent != null) {
            this.parent.updateState();
        }

    }

    // Checked only when every child is fully checked; partial when some but not all are
    protected void recalculateState() {
        // An empty child list leaves allChecked true, so the category reads as checked and not
        // partial. Example: one checked and one unchecked child give anyChecked true and
        // allChecked false, which makes the category partial.
        boolean allChecked = true;
        boolean anyChecked = false;

        for (Iterator iterator = this.children.iterator(); iterator.hasNext(); ) {
            TrashTreeItem item = (TrashTreeItem) iterator.next();
            if (item.isChecked() || item.isPartial()) {
                anyChecked = true;
            }

            if (item.isChecked() && !item.isPartial()) {
                continue;
            }

            allChecked = false;
            // Once one child is incomplete and another is selected, neither flag can change again,
            // so the scan stops.
            if (anyChecked) {
                break;
            }
        }

        this.checked = allChecked;
        this.partial = anyChecked && !allChecked;
    }

    public long getSizeBytes() {
        return this.totalSize;
    }

    /**
     * Returns the TrashItems to act on. Sub-categories are entered only when checked or partial,
     * file items contribute their junkFile when checked, and other child types add nothing.
     */
    public ArrayList collectSelectedItems() {
        ArrayList ret = new ArrayList();
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            TrashTreeItem item = (TrashTreeItem) iterator.next();
            if (item instanceof TrashCategory) {
                if (item.isChecked() || item.isPartial()) {
                    ret.addAll(((TrashCategory) item).collectSelectedItems());
                }
            } else if (item instanceof TrashFileItem && item.isChecked()) {
                ret.add(((TrashFileItem) item).junkFile);
            }
        }

        return ret;
    }
}
