/*
 * Runnable posted by ImageLoadTask that sets the loaded bitmap on the view only if the view still
 * waits for it.
 */
package gallalix;

import android.graphics.Bitmap;

class ShowBitmapTask implements Runnable {
	
	final Bitmap bitmap;
	final ImageLoadTask loadTask;
	
	ShowBitmapTask(ImageLoadTask loadTask, Bitmap bitmap) {
		this.loadTask = loadTask;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// Rechecks both tags because the view may have been given another key between loading and
		// posting.
		if ((Boolean)loadTask.view.getTag(ImageLoader.loadingTagKey)
				&& loadTask.url.equals(loadTask.view.getTag(ImageLoader.urlTagKey))) {
			loadTask.view.setImageBitmap(bitmap);
		}
	}
	
}
