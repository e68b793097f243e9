/*
 * Category for leftover APK files. loadItems takes the APK_FILE entries from the scan results and
 * wraps each one as a TrashApkItem under this group. It then recalculates state and sorts the
 * children.
 */
package gallalix;

import android.graphics.drawable.Drawable;

import com.duapps.cleanmaster.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 无用的APK
 */
public class TrashApkGroup extends TrashCategory {

	public TrashApkGroup() {
		super(null);
		// The group is built with selectable false, while AppCacheGroup sets it to true.
		this.selectable = false;
	}

	/**
	 * @return 获取无用的APK图标
	 */
	@Override
	public Drawable getIcon() {
		return context.getResources().getDrawable(R.drawable.icon_trash_clean_useless_apks);
	}

	/**
	 * @return 获取无用的APK 标题
	 */
	@Override
	public String getTitle() {
		return context.getResources().getString(R.string.useless_apk_trash_item);
	}

	/**
	 * 加载APK 数据集合
	 * @param items 按 TrashType 分组的数据
	 */
	@Override
	public void loadItems(Map items) {

		List groups = (List) items.get(TrashType.APK_FILE);
		
		// A missing key and an empty list are treated alike: no children are added and the state
		// is not recalculated.
		if(groups == null || groups.isEmpty()){
			return;
		}

		for (Iterator i = groups.iterator(); i.hasNext();) {
			TrashItem trashChildItem = (TrashItem) i.next();
			// Each entry must be an ApkTrashItem; otherwise the TrashApkItem constructor throws
			// IllegalArgumentException and loading stops partway.
			addChild(new TrashApkItem(this, trashChildItem));
		}

		this.recalculateState();
		Collections.sort(children);
	}
}
