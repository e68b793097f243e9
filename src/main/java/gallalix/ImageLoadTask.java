/*
 * Background step of ImageLoader.display: tries the disk cache, then the request's own loader,
 * puts any result in the memory cache, posts a ShowBitmapTask through TaskExecutors and queues a
 * disk write only for freshly loaded bitmaps.
 */
package gallalix;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

class ImageLoadTask implements Runnable {
	
	final ImageView view;
	final ImageRequest request;
	final String url;
	final ImageLoader imageLoader;
	
	ImageLoadTask(ImageLoader imageLoader, ImageView view, String url, ImageRequest request) {
		this.imageLoader = imageLoader;
		this.view = view;
		this.url = url;
		this.request = request;
	}

	@Override
	public void run() {
		// Gives up when the view now waits for another key or already shows a cached image.
		if (!(Boolean)view.getTag(ImageLoader.loadingTagKey)
				|| !url.equals(view.getTag(ImageLoader.urlTagKey))) {
			imageLoader.pendingViews.remove(view);
			return;
		}
		// 分别为磁盘图片和新加载图片的引用变量
		Bitmap bitmap = imageLoader.readDiskBitmap(url);
		// Stays null for disk hits so those bitmaps are not written back.
		Bitmap cacheBitmap = null;
		if (bitmap == null) {
			bitmap = cacheBitmap = request.loadBitmap();
		}
		if (bitmap != null) {
			// 向内存中写入
			imageLoader.memoryCache.put(url, new SoftReference(bitmap));
			TaskExecutors.postToMain(new ShowBitmapTask(this, bitmap));
		}
		if (cacheBitmap != null) {
			// 向磁盘中写入
			TaskExecutors.executeBackground(new CacheBitmapTask(this, cacheBitmap));
		}
		// 请求结束，移除view的url信息
		imageLoader.pendingViews.remove(view);
	}
	
}
