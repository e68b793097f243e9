package gallalix;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import android.view.View;

import com.duapps.cleanmaster.MainActivity;

/**
 * Runs on detach after the shrink transition, restoring the expanded layout.
 */
public class ShrinkTransitionListener extends AnimatorListenerAdapter {
	final MainActivity activity;

	public ShrinkTransitionListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onAnimationEnd(Animator trashObservable) {
		super.onAnimationEnd(trashObservable);
		MainActivity.getTrashCleanLayout(this.activity).setIsShrink(false);
		// The list is hidden here, so TrashListMarginUpdater stops changing its margin.
		this.activity.expandableList.setVisibility(View.GONE);
		MainActivity.getCleanButton(this.activity).setClickable(true);
	}
}
