/*
 * Singleton that shows images in ImageViews from a 100-entry memory cache, a 20 MiB disk cache
 * under image_cache in the external cache directory, or a fresh load by an ImageRequest. display
 * answers memory hits at once; otherwise it tags the view with the hashed key and queues an
 * ImageLoadTask through TaskExecutors.executeBackground, which uses readDiskBitmap and
 * writeDiskBitmap. The two view tags let late results be dropped once the view has been given
 * another key.
 */
package gallalix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;

import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {

	private File cacheDir;
		
	/**
	 * 单例模式的对象持有者
	 */
	private static ImageLoader instance = null;
	
	private static Object instanceLock = new Object();
	
	/**
	 * 图片缓存对象
	 */
	private DiskLruCache diskCache = null;
	
	private ImageLoader() {
		initDiskCache();
	}
	
	private void initDiskCache() {
		try {
			// Reopening is skipped while a cache is open; with no external cache directory
			// diskCache stays null and disk reads and writes do nothing.
			if (diskCache != null && !diskCache.isClosed()) {
				return;
			}
			if (cacheDir == null) {
				File externalCacheDir = DCApp.getInstance().getExternalCacheDir();
				if (externalCacheDir == null) {
					return;
				}
				CloseUtil.makeDirs(externalCacheDir.getPath());
				//缓存图标目录
				cacheDir = new File(externalCacheDir, "image_cache");
				CloseUtil.makeDirs(cacheDir.getAbsolutePath());
			}
			// App version 1, one value per entry, at most 20*1024*1024 = 20971520 bytes.
			diskCache = DiskLruCache.open(cacheDir, 1, 1,  20 * 1024 * 1024);
		} catch (IOException e) {
		} catch (Exception e) {
		}
	}
	
	/**
	 * 使用此方法获得ImageLoader的单例对象
	 * @return
	 */
	public static ImageLoader getInstance() {
		synchronized (instanceLock) {
			if (instance == null) {
				instance = new ImageLoader();
			}
		}
		return instance;
	}
	
	/**
	 * 同一个ImageView同时可能快速加载多个图片，只显示最新的图片
	 * Load tasks remove their entries from background threads, so the map is a concurrent one.
	 */
	ConcurrentHashMap pendingViews = new ConcurrentHashMap();
	
	LruCache<String, SoftReference<Bitmap>> memoryCache = new LruCache<String, SoftReference<Bitmap>>(100);
	
	/**
	 * setTag with a key needs an app resource id, so existing ids serve as tag keys.
	 */
	public static int loadingTagKey = R.drawable.ic_launcher;
	
	public static int urlTagKey = R.string.app_name;
	
	/**
	 * 显示请求数据里请求的图片，优先顺序按照内存缓存、磁盘缓存、请求加载的顺序
	 * @param view
	 * @param defaultDrawable
	 * @param request
	 */
	public void display(ImageView view, Drawable defaultDrawable, ImageRequest request) {
		if (request == null || request.key == null || view == null) {
			return;
		}
		String url = CacheUtils.hashKey(request.key);
		// The soft reference may have been cleared by the garbage collector, which counts as a
		// miss.
		SoftReference softReference = (SoftReference) memoryCache.get(url);
		Bitmap bitmap = null;
		if (softReference != null) {
			bitmap = (Bitmap) softReference.get();
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			// Clears the loading flag so any task still running for this view discards its result.
			view.setTag(loadingTagKey, false);
		} else if (!url.equals(pendingViews.get(view))) {
			pendingViews.put(view, url);
			view.setTag(loadingTagKey, true);
			view.setTag(urlTagKey, url);
			if (defaultDrawable != null) {
				view.setImageDrawable(defaultDrawable);
			}
			TaskExecutors.executeBackground(new ImageLoadTask(this, view, url, request));
		}
	}
	
	/**
	 * 读取磁盘位图
	 * @param key
	 * @return
	 */
	final Bitmap readDiskBitmap(String key) {
		Bitmap bitmap = null;
		if (diskCache != null) {
			InputStream is = null;
			try {
				DiskLruCache.Snapshot snapshot = diskCache.get(key);
				if (snapshot != null) {
					is = snapshot.getInputStream(0);
					if (is != null) {
						bitmap = BitmapFactory.decodeStream(is);
					}
				}
			} catch (IOException e) {
			} finally {
				StreamUtils.close(is);
			}
		}
		return bitmap;
	}
	
	/**
	 * 写入磁盘缓存
	 * @param key
	 * @param bitmap
	 */
	final void writeDiskBitmap(String key, Bitmap bitmap) {
		if (key == null || bitmap == null || diskCache == null) {
			return;
		}
		OutputStream os = null;
		try {
			// An existing entry is edited through its snapshot; an edit call returns null while
			// another edit of the key is open, and then nothing is written.
			DiskLruCache.Snapshot snapshot = diskCache.get(key);
			DiskLruCache.Editor editor;
			if (snapshot == null) {
				editor = diskCache.edit(key);
			} else {
				snapshot.getInputStream(0).close();
				editor = snapshot.edit();
			}
			if (editor != null) {
				os = editor.newOutputStream(0);
				bitmap.compress(
						Bitmap.CompressFormat.PNG, 100, os);
				// 提交缓存
				editor.commit();
			}
			diskCache.flush();
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			StreamUtils.close(os);
		}
	}
}
