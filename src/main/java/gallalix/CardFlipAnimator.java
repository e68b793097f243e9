/*
 * Plays a one-shot flip animation on a view group. An optional FlipCallback is told when the
 * animation ends, through a FlipAnimationListener that also makes the container visible when the
 * animation starts.
 */
package gallalix;

import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

public class CardFlipAnimator {
    ViewGroup container;
    float pivotX;
    float pivotY;
    float rotation;

    public CardFlipAnimator(ViewGroup cardLayout) {
        rotation = 0.0f;
        // -1 marks the pivot as not yet computed; the first flip replaces it with the container's
        // centre, e.g. (100, 50) for a 200x100 container.
        pivotX = -1.0f;
        pivotY = 0.0f;
        container = cardLayout;
        container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
    }

    public void flip(int startOffset, int duration, FlipCallback callback) {
        // pivot is computed lazily once the container has been laid out
        if (pivotX == -1.0f) {
            pivotX = ((float) container.getWidth()) / 2.0f;
            pivotY = ((float) container.getHeight()) / 2.0f;
        }
        FlipAnimation anim = new FlipAnimation(90, 0, pivotX, pivotY, rotation, true);
        anim.setStartOffset((long) startOffset);
        anim.setDuration((long) duration);
        // fillAfter keeps the final transformation applied after the animation ends.
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateInterpolator());
        container.startAnimation(anim);
        if (callback != null) {
            anim.setAnimationListener(new FlipAnimationListener(this, callback));
        }
    }
}
