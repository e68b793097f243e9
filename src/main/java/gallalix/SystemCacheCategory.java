/*
 * Builds a top-level category from the APP_CACHE entries of a scan result, with one AppTraceItem
 * per entry and its package resolved through AppManager. After loading, it folds the children's
 * state into the category and sorts them. Its comparison always reports -1, and the adapter hides
 * the checkboxes of its children.
 */
package gallalix;

import android.graphics.drawable.Drawable;

import com.duapps.cleanmaster.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SystemCacheCategory extends TrashCategory {

    private final AppManager iconResolver = AppManager.getInstance(context);

    public int compareTo(Object obj) {
        return this.compareSize((TrashTreeItem) obj);
    }

    public SystemCacheCategory() {
        super(null);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.trash_clean_cache_sys_title);
    }

    @Override
    public Drawable getIcon() {
        return this.context.getResources().getDrawable(R.drawable.icon_trash_clean_system_cache);
    }

    /**
     * Returns -1 for any other item regardless of size, so a sort that compares this category
     * first places it ahead.
     */
    @Override
    public int compareSize(TrashTreeItem other) {
        return -1;
    }

    @Override
    public void loadItems(Map datas) {
        List trashDatas = (List) datas.get(TrashType.APP_CACHE);
        if (trashDatas != null && !trashDatas.isEmpty()) {
            Iterator iterator = trashDatas.iterator();

            while (iterator.hasNext()) {
                TrashItem data = (TrashItem) iterator.next();
                super.addChild(new AppTraceItem(data, iconResolver.getPackage(data.pkgName), this));
            }

            this.recalculateState();
            Collections.sort(this.children);
        }
    }
}
