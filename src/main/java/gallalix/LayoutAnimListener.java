/*
 * Animation-end listener that, once an animation finishes, passes the layout's current list layout
 * params back through updateListLayout.
 */
package gallalix;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import com.duapps.cleanmaster.view.trash.TrashCleanLayout;

/**
 * 布局动画监听器
 */
public class LayoutAnimListener extends AnimatorListenerAdapter {

	final TrashCleanLayout layout;

	public LayoutAnimListener(TrashCleanLayout trashCleanLayout) {
		this.layout = trashCleanLayout;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The AnimatorListenerAdapter base method has an empty body.
		super.onAnimationEnd(animation);
		// Reapplies the list layout with false once the animation ends.
		layout.updateListLayout(TrashCleanLayout.getListLayoutParams(layout),false);
	}
}
