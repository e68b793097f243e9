/*
 * Common contract for categories and leaf items in the trash tree; Comparable lets
 * Collections.sort order children.
 */
package gallalix;

import android.graphics.drawable.Drawable;

public interface TrashTreeItem extends Comparable {
    public String getTitle();

    public Drawable getIcon();

    public long getSizeBytes();

    public String getSizeText();

    public boolean isChecked();

    public boolean isPartial();

    public void setChecked(boolean checked, boolean changeByUser);

    public long getSelectedSize();
}
