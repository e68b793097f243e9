/*
 * One APK file row. At construction it requires an ApkTrashItem and formats the file's
 * modification time once as a date string. Title, version and install text are derived from the
 * entry's flags, and flag 1 overrides all three.
 */
package gallalix;

import android.graphics.drawable.Drawable;

import com.duapps.cleanmaster.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 无用的APK 数据
 */
public class TrashApkItem extends TrashFileItem {

	/**
	 * 日期格式 yyyy-MM-dd
	 */
	private final String dateText;
	final TrashApkGroup outer;
	public ApkTrashItem apkFile;

	/**
	 * 构造方法
	 * @param newParent 无用的APK
	 * @param junkFile 垃圾子项对象
	 */
	TrashApkItem(TrashApkGroup newParent, TrashItem junkFile) {
		super(junkFile, newParent);
		this.outer = newParent;
		// Any entry that is not an ApkTrashItem makes construction fail with
		// IllegalArgumentException.
		if (!(this.junkFile instanceof ApkTrashItem)) {
			throw new IllegalArgumentException("Not ApkFileItem found in TrashApkGroup");
		}
		apkFile = (ApkTrashItem) junkFile;

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Date reads modifiedTime as epoch milliseconds and formats it in the default time zone,
		// so 0 gives 1970-01-01 in UTC.
		dateText = simpleDateFormat.format(new Date(apkFile.modifiedTime));
	}

	/**
	 * 获取APK图标
	 */
	@Override
	public Drawable getIcon() {
		return outer.context.getResources().getDrawable(R.drawable.transhcleaning_apktrash);
	}

	/**
	 * 获取APK 标题
	 */
	@Override
	public String getTitle() {
		// 标志 1: APK 已损坏
		if (apkFile.hasFlag(1)) {
			return outer.context.getResources().getString(R.string.trash_clean_broken_apk);
		} else {
			return apkFile.appName;
		}
	}

	/**
	 * 获取APK 版本号
	 */
	public String getVersion() {
		// A broken APK shows a fixed placeholder instead of versionName.
		if (apkFile.hasFlag(1)) {
			return outer.context.getString(R.string.trash_clean_apk_version_broken);
		} else {
			return apkFile.versionName;
		}
	}

	/**
	 * 获取是否安装应用的提示
	 */
	public String getInstallStatus() {
		// A broken APK gets an empty string whether or not flag 4 is set; otherwise flag 4 chooses
		// the installed or the uninstalled text.
		if (apkFile.hasFlag(1)) {
			return "";
		}

		// 标志 4: 应用已安装
		if (apkFile.hasFlag(4)) {
			return outer.context.getString(R.string.trash_clean_apk_installed);
		}

		return outer.context.getString(R.string.trash_clean_apk_uninstalled);
		
	}
}
