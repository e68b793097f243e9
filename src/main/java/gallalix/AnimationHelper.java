package gallalix;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimationHelper {

    /**
     * Grows or shrinks the view from its top center while lifting it by dy pixels; returns null
     * for a null view.
     */
    public static qw animateView(Context unused, View targetView, long duration, Interpolator interpolator, int dy, float startScale, float endScale, FloatCallback callback) {
        if (targetView == null) {
            return null;
        }

        // Pivot at half width and zero height anchors the scale at the top edge.
        so.a(targetView, (float) (targetView.getWidth() / 2));
        so.b(targetView, 0.0F);

        sd scaleXAnim = rk.a(targetView, "scaleX", new float[]{startScale, endScale});
        scaleXAnim.b(duration);
        scaleXAnim.a(interpolator);

        sd scaleYAnim = rk.a(targetView, "scaleY", new float[]{startScale, endScale});
        scaleYAnim.b(duration);
        scaleYAnim.a(interpolator);

        // X translation runs from 0 to 0, holding the view horizontally in place.
        sd translateXAnim = rk.a(targetView, "translationX", new float[]{0.0F, 0.0F});
        translateXAnim.b(duration);
        translateXAnim.a(interpolator);

        sd translateYAnim = rk.a(targetView, "translationY", new float[]{0.0F, (float) (-dy)});
        translateYAnim.b(duration);
        translateYAnim.a(interpolator);

        if (callback != null) {
            // Attached only to the X scale animator, so callbacks report the scaleX value.
            FloatAnimatorListener listener = new FloatAnimatorListener(callback);
            scaleXAnim.a(listener);
        }

        qw animatorSet = new qw();
        animatorSet.a(scaleXAnim).a(scaleYAnim).a(translateXAnim).a(translateYAnim);
        animatorSet.a();
        return animatorSet;
    }

}
