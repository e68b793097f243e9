package gallalix;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import com.duapps.cleanmaster.MainActivity;

/**
 * Blocks the clean button while this observer is attached to a scan.
 */
public class ScanTransitionListener extends AnimatorListenerAdapter {
	final MainActivity activity;

	public ScanTransitionListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onAnimationStart(Animator trashObservable) {
		super.onAnimationStart(trashObservable);
		MainActivity.getCleanButton(this.activity).setClickable(false);
	}

	/**
	 * Re-enables the clean button and marks the scan finished once detached.
	 */
	@Override
	public void onAnimationEnd(Animator trashObservable) {
		super.onAnimationEnd(trashObservable);
		MainActivity.getCleanButton(this.activity).setClickable(true);
		MainActivity.getTrashCleanLayout(this.activity).setIsScanFinished(true);
	}
}
