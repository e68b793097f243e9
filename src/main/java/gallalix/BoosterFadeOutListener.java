package gallalix;

import android.view.animation.Animation;

import com.duapps.cleanmaster.MainActivity;

/**
 * When the clean button has faded out, the booster prompt comes in its place.
 */
public class BoosterFadeOutListener implements Animation.AnimationListener {
    final MainActivity activity;

    public BoosterFadeOutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The booster frame is shown only from onAnimationEnd. Start and repeat do nothing, so it
        // always follows a finished fade.
        MainActivity.triggerShowBoosterFrame(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
