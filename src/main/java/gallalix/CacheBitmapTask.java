/*
 * Runnable that writes a freshly loaded bitmap into the loader's disk cache under the load task's
 * hashed key.
 */
package gallalix;

import android.graphics.Bitmap;

class CacheBitmapTask implements Runnable {
	
	final ImageLoadTask loadTask;
	final Bitmap bitmap;
	
	CacheBitmapTask(ImageLoadTask loadTask, Bitmap bitmap) {
		this.loadTask = loadTask;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		loadTask.imageLoader.writeDiskBitmap(loadTask.url, bitmap);
	}
	
}
