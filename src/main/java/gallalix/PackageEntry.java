/*
 * Snapshot of one installed package built from a PackageInfo: identity, version, archive path and
 * whether that file exists, install times, flags and enabled state. Label and icon are fetched
 * from the package manager on first use. The label is cached strongly, but the icon is held only
 * weakly so it can be reclaimed and loaded again. The manager refreshes the enabled state when a
 * package changes and clears sourceExists when its storage goes away.
 */
package gallalix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class PackageEntry {

	String packageName;
	/**
	 * Stays -1 until loaded; the manager leaves -1 entries out of its uid indexes.
	 */
	int uid = -1;
	String sharedUserId;
	String versionName;
	int versionCode;
	String sourceDir;
	boolean sourceExists = false;

	long firstInstallTime = 0;
	long lastUpdateTime = 0;

	/**
	 * When false, label and icon skip the package manager and return the name and the default
	 * icon.
	 */
	private boolean loadFromPackageManager = true;

	private int enabledState = 0;
	private int flags = 0;

	private String label;
	/**
	 * Weak so the icon can be reclaimed; loadIcon fetches it again when the reference has cleared.
	 */
	private WeakReference iconRef;
	private Context context;

	private boolean checked = false;

	PackageEntry(Context context, PackageInfo packageInfo) {
		this.context = context;
		loadInfo(packageInfo);
	}

	private void loadInfo(PackageInfo packageInfo) {

		this.packageName = packageInfo.packageName;
		this.uid = packageInfo.applicationInfo.uid;

		// An empty shared user id is stored as null.
		this.sharedUserId = TextUtils.isEmpty(packageInfo.sharedUserId) ? null
				: packageInfo.sharedUserId;
		this.versionName = packageInfo.versionName;
		this.versionCode = packageInfo.versionCode;

		// the package archive may be missing; before API 9 its modification
		// time serves as both install and update time
		File sfile = null;
		if (packageInfo.applicationInfo != null) {
			this.sourceDir = packageInfo.applicationInfo.sourceDir;
		}
		if (this.sourceDir != null) {
			sfile = new File(this.sourceDir);
			sourceExists = sfile.exists();
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
				&& sourceExists) {
			this.firstInstallTime = sfile.lastModified();
			this.lastUpdateTime = this.firstInstallTime;
		} else {
			this.firstInstallTime = packageInfo.firstInstallTime;
			this.lastUpdateTime = packageInfo.lastUpdateTime;
		}
		this.updateEnabledState();
		if (packageInfo.applicationInfo != null) {
			this.flags = packageInfo.applicationInfo.flags;
		}
		this.checked = PackageUtils.isTargetPackage(packageInfo);
	}

	void updateEnabledState() {
		int state = getEnabledSetting(this.packageName);
		// 0 is COMPONENT_ENABLED_STATE_DEFAULT, and also what getEnabledSetting returns on
		// failure; both count as enabled, while an explicit setting such as
		// COMPONENT_ENABLED_STATE_DISABLED_USER maps to -1.
		if (state == 0 || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
			this.enabledState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		}
		else {
			// disabled
			this.enabledState = -1;
		}
	}

	private int getEnabledSetting(String packageName) {
		int state = 0;
		try {
			PackageManager pm = context.getPackageManager();
			state = pm.getApplicationEnabledSetting(packageName);
		} catch (IllegalArgumentException e) {
		}
		return state;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getUid() {
		return this.uid;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public boolean isEnabled() {
		return this.enabledState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
	}

	public String getLabel() {
		if (!loadFromPackageManager) {
			return packageName;
		}

		String label = this.label;
		// Only a successful lookup is cached; on NameNotFoundException the name is returned and
		// the lookup is tried again on the next call.
		if (label == null) {
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(this.packageName,
						0);
				label = packageInfo.applicationInfo.loadLabel(pm).toString();
				label = TextSizeUtils.trimStart(label);
				this.label = label;
			} catch (PackageManager.NameNotFoundException e) {
				return packageName;
			}
		}
		return label;
	}
	

	/**
	 * getIcon, return default icon if failed to load icon.
	 */
	public Drawable getIcon() {
		Drawable defaultDrawable = null;
		// With nodefault false, a failed load falls back to the manager's default icon, so the
		// drawable argument goes unused.
		return loadIcon(false, defaultDrawable);
	}

	private Drawable loadIcon(boolean nodefault, Drawable defaultDrawable) {
		if (loadFromPackageManager) {
			Drawable drawable = null;
			if (this.iconRef != null) {
				drawable = (Drawable) this.iconRef.get();
			}
			// reload if removed
			if (drawable == null) {
				try {
					PackageManager pm = context.getPackageManager();
					PackageInfo packageInfo = pm.getPackageInfo(this.packageName,
							0);
					drawable = packageInfo.applicationInfo.loadIcon(pm);
					this.iconRef = new WeakReference(drawable);
				} catch (PackageManager.NameNotFoundException e) {
					// With nodefault true, the caller's drawable, possibly null, is returned and
					// nothing is cached.
					if (nodefault) {
						drawable = defaultDrawable;
					} else {
						AppManager appManager = AppManager.getInstance(context);
						drawable = appManager.getDefaultIcon();
					}
				}
			}
			return drawable;
		} else {
			AppManager appManager = AppManager.getInstance(context);
			return appManager.getDefaultIcon();
		}
	}

	public boolean isSystem() {
		// True when the FLAG_SYSTEM bit is set in the flags copied from applicationInfo.
		return (this.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
