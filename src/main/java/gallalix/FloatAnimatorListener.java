/*
 * Adapts an animator update listener to FloatCallback, handing each frame's animated value, which
 * must be a Float, to the callback.
 */
package gallalix;

import com.nineoldandroids.animation.ValueAnimator;

final class FloatAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatCallback callback;

    FloatAnimatorListener(FloatCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Float value = (Float) animator.getAnimatedValue();
        callback.onFloatChange(value);
    }

}
