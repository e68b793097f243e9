package gallalix;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the container visible when the flip starts and notifies the callback when it ends.
 */
class FlipAnimationListener implements Animation.AnimationListener {
    final FlipCallback callback;
    final CardFlipAnimator owner;

    FlipAnimationListener(CardFlipAnimator animator, FlipCallback flipCallback) {
        owner = animator;
        callback = flipCallback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.onFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Shows the container at the start, so the card can stay hidden until the animation
        // begins.
        owner.container.setVisibility(View.VISIBLE);
    }
}
