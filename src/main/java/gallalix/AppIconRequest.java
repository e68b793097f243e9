/*
 * Loads the icon of an APK file whose path is the request key and fits it into a square whose side
 * comes from a dimension resource. loadBitmap reads the archive's package info, takes its icon
 * Drawable, turns it into a Bitmap and scales it with the aspect ratio kept. The target size is
 * read by the first constructor call and kept in static fields shared by all instances.
 */
package gallalix;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;

public class AppIconRequest extends ImageRequest {
	
	public AppIconRequest(String key) {
		super(key);
		// Zero means not yet read; width and height are set together in this block, so checking
		// width alone is enough.
		if(iconWidth == 0) {
			Resources resources = DCApp.getInstance().getResources();
			iconWidth = resources.getDimensionPixelSize(R.dimen.trash_second_list_icon_size);
			iconHeight = iconWidth;
		}
	}

	private static int iconWidth = 0, iconHeight = 0;
	
	@Override
	public Bitmap loadBitmap() {
		Drawable drawable = loadAppIcon(key);
		Bitmap result = null;
		if (drawable != null) {
			result = drawableToBitmap(drawable);
		}
		if (result == null) {
			return null;
		}
		// 缩放icon
		final int width = result.getWidth();
		final int height = result.getHeight();
		if (result.getWidth() != iconWidth || result.getHeight() != iconHeight) {
			int newWidth, newHeight;
			// The longer side becomes the icon size and the other is scaled by the same ratio with
			// integer division, e.g. a 96x64 image and size 48 give 48x32.
			if (width >= height) {
				newHeight = (height * iconHeight / width);
				newWidth = iconWidth;
			} else {
				newWidth = (width * iconWidth / height);
				newHeight = iconHeight;
			}
			result = BitmapScaler.scale(result, newWidth, newHeight,
					Bitmap.Config.ARGB_8888, false);
		}
		return result;
	}
	
	/**
	 * 加载程序Icon
	 * @param packagePath
	 *            安装包路径
	 * @return 程序icon的drawable缓存
	 */
	private static Drawable loadAppIcon(String packagePath) {
		Drawable dr;
		PackageManager pm = DCApp.getInstance().getPackageManager();
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = pm.getPackageArchiveInfo(packagePath, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (pkgInfo != null) {
			ApplicationInfo appInfo = pkgInfo.applicationInfo;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				// Points the info at the archive so getApplicationIcon reads resources from that
				// file.
				appInfo.sourceDir = packagePath;
				appInfo.publicSourceDir = packagePath;
			}
			dr = pm.getApplicationIcon(appInfo);
		} else {
			dr = null;
		}
		return dr;
	}
	
	/** 
	 * Drawable转化为Bitmap 
	 * @param drawable 
	 * @return 
	 */
	private static Bitmap drawableToBitmap(Drawable drawable){ 
		Bitmap bitmap = null; 
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable)drawable).getBitmap(); 
			if (bitmap != null) {
				return bitmap;
			}
		}
		//得到drawable的宽高 
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// Drawables without an intrinsic size report -1, and no bitmap can be built for them.
		if (width <= 0 || height <= 0) {
			return null;
		}
		// A new Drawable from the constant state is drawn, so setBounds does not change the bounds
		// of the one passed in.
		Drawable dr = drawable.getConstantState().newDrawable(); 
		//取drawable的颜色格式 
		Bitmap.Config config = dr.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565; 
		//建立对应的bitmap 
		bitmap = Bitmap.createBitmap(width, height, config); 
		//建立对应的bitmap的画布 
		Canvas canvas = new Canvas(bitmap); 
		dr.setBounds(0, 0, width, height); 
		dr.draw(canvas);//把drawable内容画到画布中 
		return bitmap; 
	}
}
