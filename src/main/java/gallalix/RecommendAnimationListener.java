package gallalix;

import android.view.animation.Animation;

import com.duapps.cleanmaster.MainActivity;

/**
 * The rate card's entry animation; the card flips its own stars, so nothing follows it here.
 */
public class RecommendAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;

    public RecommendAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * AnimationListener needs all three methods, so these stay even though none of them does any
     * work.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
