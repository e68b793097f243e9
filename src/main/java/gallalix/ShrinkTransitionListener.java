/*
 * Animator listener that acts only on the end event, clearing the layout's shrink flag, hiding the
 * expandable list and making the clean button clickable again.
 */
package gallalix;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import android.view.View;

import com.duapps.cleanmaster.MainActivity;

/**
 * Runs when the shrink transition ends, restoring the expanded layout.
 */
public class ShrinkTransitionListener extends AnimatorListenerAdapter {
	final MainActivity activity;

	public ShrinkTransitionListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		MainActivity.getTrashCleanLayout(this.activity).setIsShrink(false);
		// GONE rather than INVISIBLE, so the list also gives up its layout space;
		// TrashListMarginUpdater then stops moving it.
		this.activity.expandableList.setVisibility(View.GONE);
		MainActivity.getCleanButton(this.activity).setClickable(true);
	}
}
