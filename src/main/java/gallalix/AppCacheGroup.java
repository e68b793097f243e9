/*
 * Puts the cache entries of a single package under one selectable node that starts checked. Each
 * entry becomes a child, and the children are then sorted.
 */
package gallalix;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * 缓存内存分组
 */
public class AppCacheGroup extends ExpandableTrashCategory {

	/**
	 * May be null; the title then falls back to an empty string and the icon to null.
	 */
	private final PackageEntry appInfo;

	@Override
	public String getTitle() {
		return appInfo == null ? "" : appInfo.getLabel();
	}

	/**
	 * @return 获取应用图标
	 */
	@Override
	public Drawable getIcon() {
		return appInfo == null ? null : appInfo.getIcon();
	}

	AppCacheGroup(String packageName, TrashCategory parent, PackageEntry packageEntry,
			ArrayList childList) {

        super(parent);
		this.appInfo = packageEntry;
		this.selectable = true;
		this.checked = true;

		// childList holds raw TrashItem objects; each one is wrapped as a CacheChildItem with this
		// group as both its owner and its category.
		for (Iterator i = childList.iterator(); i.hasNext();) {
			TrashItem trashChildItem = (TrashItem) i.next();
			addChild(new CacheChildItem(this, trashChildItem,this));
		}

		this.recalculateState();
		// The sort uses the children's natural order and runs after the state is recalculated.
		Collections.sort(children);
	}

	@Override
	public void loadItems(Map items) {
	}

}
