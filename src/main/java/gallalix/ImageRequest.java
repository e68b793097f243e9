/*
 * Base for an image load: key names the image for caching, and loadBitmap, called by ImageLoadTask
 * when the disk cache misses, produces it or null.
 */
package gallalix;

import android.graphics.Bitmap;

/**
 * 用于保存请求加载图片时的资源数据
 */
public abstract class ImageRequest {
	
	/**
	 * 用于查询内存缓存的关键字
	 */
	public String key;
	
	
	/**
	 * 构造函数
	 * @param key
	 */
	public ImageRequest(String key) {
		this.key = key;
	}
	
	/**
	 * 用于加载图片
	 * @return
	 */
	public abstract Bitmap loadBitmap();
	
	public String toString() {
		return "ImageRequestData:"
				+ "key=" + key;
	}
}
