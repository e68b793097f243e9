/*
 * On each animation frame, sets the list's top margin to the animated value and re-applies the
 * layout params so the list moves.
 */
package gallalix;

import com.nineoldandroids.animation.ValueAnimator;

import com.duapps.cleanmaster.view.trash.TrashCleanLayout;

/**
 * 边界动画监听器
 */
public class MarginAnimListener implements ValueAnimator.AnimatorUpdateListener {

	final TrashCleanLayout layout;

	public MarginAnimListener(TrashCleanLayout trashCleanLayout) {
		this.layout = trashCleanLayout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		//topmargin定位
		Float f = (Float) animation.getAnimatedValue();
		// The animator must produce Float values; intValue truncates, so 12.7 becomes 12.
		int topMargin = f.intValue();
		TrashCleanLayout.getListLayoutParams(layout).topMargin = topMargin;
		TrashCleanLayout.getListView(layout).setLayoutParams(
				TrashCleanLayout.getListLayoutParams(layout));
	}
}
