/*
 * Starts one combined animation on a view: it scales uniformly from startScale to endScale about
 * the top-centre point while sliding up by dy pixels, with all four tracks sharing one duration
 * and interpolator. An optional callback gets the animated scale on every frame, and the running
 * set is returned so callers can cancel it.
 */
package gallalix;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimationHelper {

    /**
     * Returns null without animating when the view is missing; the context argument is not read.
     */
    public static AnimatorSet animateView(Context unused, View targetView, long duration, Interpolator interpolator, int dy, float startScale, float endScale, FloatCallback callback, Animator.AnimatorListener endListener) {
        if (targetView == null) {
            return null;
        }

        // Integer division: a 201-pixel-wide view gets pivot x = 100, and pivot y 0 keeps the top
        // edge anchored while scaling.
        ViewHelper.setPivotX(targetView, (float) (targetView.getWidth() / 2));
        ViewHelper.setPivotY(targetView, 0.0F);

        ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{startScale, endScale});
        scaleXAnim.setDuration(duration);
        scaleXAnim.setInterpolator(interpolator);

        ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{startScale, endScale});
        scaleYAnim.setDuration(duration);
        scaleYAnim.setInterpolator(interpolator);

        ValueAnimator translateXAnim = ObjectAnimator.ofFloat(targetView, "translationX", new float[]{0.0F, 0.0F});
        translateXAnim.setDuration(duration);
        translateXAnim.setInterpolator(interpolator);

        // Negated so that a positive dy moves the view up: dy = 40 ends at translationY -40.
        ValueAnimator translateYAnim = ObjectAnimator.ofFloat(targetView, "translationY", new float[]{0.0F, (float) (-dy)});
        translateYAnim.setDuration(duration);
        translateYAnim.setInterpolator(interpolator);

        // Only the X-scale track reports, since both scale tracks run the same values.
        if (callback != null) {
            FloatAnimatorListener listener = new FloatAnimatorListener(callback);
            scaleXAnim.addUpdateListener(listener);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnim).with(scaleYAnim).with(translateXAnim).with(translateYAnim);
        if (endListener != null) {
            animatorSet.addListener(endListener);
        }
        animatorSet.start();
        return animatorSet;
    }

}
