/*
 * Leaf node that wraps one TrashItem and keeps its check state in that TrashItem's own checked
 * field. The data returned by collectSelectedItems therefore carries the user's choice. Setting
 * the state always recalculates the owning category and, through updateState, every ancestor.
 */
package gallalix;

import android.graphics.drawable.Drawable;

public class TrashFileItem implements TrashTreeItem {
    public final TrashItem junkFile;
    final TrashCategory owner;

    public int compareTo(Object obj) {
        return this.compareSize((TrashTreeItem) obj);
    }

    TrashFileItem(TrashItem data, TrashCategory owner) {
        this.junkFile = data;
        this.owner = owner;
    }

    /**
     * Orders larger files first: 500 against 200 bytes gives -1 and equal sizes give 0, while a
     * smaller size or a non-file argument gives 1.
     */
    public int compareSize(TrashTreeItem other) {
        int ret = 1;
        if (other instanceof TrashFileItem) {
            TrashFileItem otherFile = (TrashFileItem) other;
            if (this.getSizeBytes() > otherFile.getSizeBytes()) {
                ret = -1;
            } else if (this.getSizeBytes() >= otherFile.getSizeBytes()) {
                ret = 0;
            }
        }

        return ret;
    }

    public String getTitle() {
        return this.junkFile.pkgName;
    }

    public Drawable getIcon() {
        return null;
    }

    public String getSizeText() {
        return TextSizeUtils.formatSize(this.getSizeBytes());
    }

    public boolean isChecked() {
        return this.junkFile.checked;
    }

    /**
     * changeByUser is not consulted; the owner is updated on every call, including cascades from a
     * parent's setChecked.
     */
    public void setChecked(boolean checked, boolean changeByUser) {
        this.junkFile.checked = checked;
        this.owner.updateState();
    }

    public boolean isPartial() {
        return false;
    }

    public long getSizeBytes() {
        return this.junkFile.size;
    }

    public long getSelectedSize() {
        return this.isChecked() ? this.getSizeBytes() : 0L;
    }
}
