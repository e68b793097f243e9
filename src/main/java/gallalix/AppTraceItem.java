/*
 * Wraps a trash entry that belongs to an app. Its title and icon come from the package info, with
 * stock resources used when either is missing.
 */
package gallalix;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;

/**
 * 应用痕迹的抽象类
 */
class AppTraceItem extends TrashFileItem {

	/**
	 * 应用信息对象
	 */
    private final PackageEntry appInfo;

	/**
	 * 构造方法
	 * @param childItem 缓存数据对象
	 * @param appInfo 应用信息对象
	 * @param parent 父对象
	 */
	AppTraceItem(TrashItem childItem, PackageEntry appInfo, TrashCategory parent) {
        super(childItem, parent);
        this.appInfo = appInfo;
	}

	@Override
	public Drawable getIcon() {
        Drawable drawable = appInfo == null ? null : appInfo.getIcon();
		// A null package entry and a null icon both lead here, so the default app icon replaces a
		// missing one.
		if (null == drawable) {
			drawable = DCApp.getInstance().getResources()
            .getDrawable(R.drawable.default_app_icon);
		}

		return drawable;
	}

	@Override
    public String getTitle() {
        String title = appInfo == null ? null : appInfo.getLabel();
        // isEmpty covers both a null label and an empty one; in either case the broken-version
        // string becomes the title.
        if(TextUtils.isEmpty(title)){
            title = DCApp.getInstance().getResources().getString(R.string.trash_clean_apk_version_broken);
        }

        return title;
    }

}
