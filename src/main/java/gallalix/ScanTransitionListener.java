package gallalix;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import com.duapps.cleanmaster.MainActivity;

/**
 * Blocks the clean button while the result animation runs.
 */
public class ScanTransitionListener extends AnimatorListenerAdapter {
	final MainActivity activity;

	public ScanTransitionListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		MainActivity.getCleanButton(this.activity).setClickable(false);
	}

	/**
	 * Re-enables the clean button and marks the scan finished once it ends.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		MainActivity.getCleanButton(this.activity).setClickable(true);
		MainActivity.getTrashCleanLayout(this.activity).setIsScanFinished(true);
	}
}
