/*
 * Top-level cache category. It takes the flat list of app cache entries from the scan results and
 * buckets them by package name. It then adds one AppCacheGroup per package, recalculates state and
 * sorts. If there are no entries it adds nothing.
 */
package gallalix;

import android.graphics.drawable.Drawable;

import com.duapps.cleanmaster.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 缓存垃圾
 */
public class CacheTrashGroup extends TrashCategory {

	private final AppManager cacheHelper;

	public CacheTrashGroup() {
		super(null);
		this.cacheHelper = AppManager.getInstance(context);
	}

	@Override
	public Drawable getIcon() {
		return this.context.getResources().getDrawable(R.drawable.icon_trash_clean_cache);
	}

	@Override
	public String getTitle() {
		return context.getResources().getString(R.string.cache_trash_item);
	}

	/**
	 * 加载缓存数据
	 * @param items 按 TrashType 分组的数据
	 */
	@Override
	public void loadItems(Map items) {
		// 根据扫描接口扫描出来的所有缓存信息，并不是按App归属，要根据包名进行更换重组.
		List groups = (List) items.get(TrashType.APP_TRASH_FILE);
		
		if(groups == null || groups.isEmpty()){
			return;
		}

		// Keys are package names; HashMap accepts a null key, so entries without a package name
		// share one bucket.
		Map packageToCache = new HashMap();

		for (Iterator i = groups.iterator(); i.hasNext();) {
			TrashItem groupItem = (TrashItem) i.next();
			String packageName = groupItem.pkgName;

			List childList;
			//根据包名
			if (!packageToCache.containsKey(packageName)) {
				// The first entry of a package creates its list and later ones append to it, so
				// three files from one package become one group of three.
				childList = new ArrayList();
				packageToCache.put(packageName, childList);
			} else {
				childList = (ArrayList) packageToCache.get(packageName);
			}

			childList.add(groupItem);
		}

		// HashMap iteration order is unspecified; the sort below sets the final order of the
		// groups.
		for (Iterator i = packageToCache.keySet().iterator(); i.hasNext();) {
			String packageName = (String) i.next();
			addChild(new AppCacheGroup(packageName, this, this.cacheHelper.getPackage(packageName), 
					(ArrayList) packageToCache.get(packageName)));
		}

		this.recalculateState();
		Collections.sort(children);
	}
}
