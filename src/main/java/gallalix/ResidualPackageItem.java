/*
 * Shows every leftover TrashItem of one package as a single leaf. The first item supplies the
 * title and the check state, while the reported size is the sum of all items.
 */
package gallalix;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;

import java.util.ArrayList;

public class ResidualPackageItem extends TrashFileItem {

    private ArrayList items = null;

    private long totalSize = 0;

    private Context context = DCApp.getInstance();

    ResidualPackageItem(TrashCategory owner, ArrayList items) {
        // items must not be empty, because get(0) throws on an empty list; only the first
        // element's checked flag holds the group's state.
        super((TrashItem) items.get(0), owner);
        this.items = items;
        for(TrashItem item : (ArrayList<TrashItem>) this.items) {
            totalSize += item.size;
        }
    }

    /**
     * Returns the list itself, which ResidualTrashCategory adds whole when this row is checked.
     */
    public ArrayList getItems() {
        return items;
    }

    @Override
    public String getTitle() {
        return this.junkFile.appName;
    }

    @Override
    public Drawable getIcon() {
        return this.context.getResources().getDrawable(R.drawable.icon_trash_clean_residual_item);
    }

    @Override
    public long getSizeBytes() {
        return this.totalSize;
    }
}
