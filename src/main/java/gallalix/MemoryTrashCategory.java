/*
 * Builds a top-level category from the APP_MEM entries of a scan result map. Each TrashItem is
 * wrapped in an AppTraceItem together with the package that AppManager looks up for it. After all
 * children are added, their check state is folded into the category and the children are sorted by
 * their own compareTo.
 */
package gallalix;

import android.graphics.drawable.Drawable;

import com.duapps.cleanmaster.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MemoryTrashCategory extends TrashCategory {
    /**
     * The field initializer runs after the TrashCategory constructor, so the inherited context is
     * already set here.
     */
    private final AppManager iconResolver = AppManager.getInstance(this.context);

    public MemoryTrashCategory() {
        super(null);
    }

    public Drawable getIcon() {
        return this.context.getResources().getDrawable(R.drawable.icon_trash_clean_memory);
    }

    public String getTitle() {
        return this.context.getResources().getString(R.string.memory_trash_item);
    }

    public void loadItems(Map datas) {
        List trashDatas = (List) datas.get(TrashType.APP_MEM);
        // A missing or empty list adds no children and leaves the flags at their defaults.
        if (trashDatas != null && !trashDatas.isEmpty()) {
            Iterator iterator = trashDatas.iterator();

            while (iterator.hasNext()) {
                TrashItem data = (TrashItem) iterator.next();
                super.addChild(new AppTraceItem(data, this.iconResolver.getPackage(data.pkgName), this));
            }

            this.recalculateState();
            Collections.sort(this.children);
        }

    }
}
