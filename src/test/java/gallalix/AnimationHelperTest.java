/*
 * Checks that AnimationHelper.animateView scales a view from 1 down to 0.5 and moves it up by 10,
 * reporting each animated value to its callback and the start and end to its listener. The start
 * is reported during the call itself. The end and the final values only appear once the main
 * looper has run past the 500 ms duration.
 */
package gallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class AnimationHelperTest extends AppTest {

    @Test
    public void animateViewScalesToEndAndTellsListener() {
        View view = new View(app());
        final boolean[] started = new boolean[1];
        final boolean[] ended = new boolean[1];
        final float[] last = new float[1];
        AnimationHelper.animateView(app(), view, 500L, null, 10, 1f, 0.5f, new FloatCallback() {
            public void onFloatChange(float value) {
                last[0] = value;
            }
        }, new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                started[0] = true;
            }

            public void onAnimationEnd(Animator animation) {
                ended[0] = true;
            }
        });
        assertTrue(started[0]);
        // One second of looper time covers the whole 500 ms animation, so its last frame and end
        // callback have run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ended[0]);
        assertEquals(0.5f, view.getScaleX(), 0.001f);
        assertEquals(0.5f, view.getScaleY(), 0.001f);
        // The view ends 10 pixels above where it started.
        assertEquals(-10f, view.getTranslationY(), 0.001f);
        assertEquals(0.5f, last[0], 0.001f);
    }
}
