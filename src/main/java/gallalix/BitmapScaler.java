/*
 * Draws a bitmap into a newly allocated bitmap of the requested size and config, stretched to fill
 * it, and can recycle the source afterwards.
 */
package gallalix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

public class BitmapScaler {

    /**
     * Returns null for a null source; the aspect ratio is not kept, so a 100×50 source drawn to
     * 40×40 shrinks by 0.4 across and 0.8 down.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height, Bitmap.Config config, boolean recycle) {
        Bitmap result = null;

        if (bitmap != null) {
            result = Bitmap.createBitmap(width, height, config);

            if (result != null) {
                result.setDensity(bitmap.getDensity());

                Canvas canvas = new Canvas(result);
                // Anti-aliasing and bitmap filtering give smoother scaling.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                Rect dst = new Rect(0, 0, width, height);
                canvas.drawBitmap(bitmap, src, dst, null);

                // The source is recycled only after drawBitmap, because the canvas reads it while
                // drawing.
                if (recycle) {
                    bitmap.recycle();
                }

                SystemCompat.setCanvasBitmap(canvas, null);
            }
        }

        return result;
    }

}
