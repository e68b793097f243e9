/*
 * A cache entry shown under an app's cache group, titled by its description and drawn with a fixed
 * icon.
 */
package gallalix;

import android.graphics.drawable.Drawable;

import com.duapps.cleanmaster.R;

/**
 * 子项数据
 */
class CacheChildItem extends TrashFileItem {

	final AppCacheGroup parent;

	CacheChildItem(AppCacheGroup parent, TrashItem junkFile, TrashCategory category) {

        super(junkFile, category);
		this.parent = parent;
	}

	@Override
	public String getTitle() {
		// Assumes the wrapped entry is an AppTrashItem; any other type throws ClassCastException.
		return ((AppTrashItem) junkFile).description;
	}

	@Override
	public Drawable getIcon() {
		return parent.context.getResources().getDrawable(R.drawable.icon_trash_threemenu);
	}

}
