/*
 * Answers the trash circle view's callbacks from the activity's state. onProgress turns the sweep
 * angle into a fraction that tints the whole layout and sets the circle colour; onOpen shows the
 * finished view unless cleaning has already finished; onReset hides the scanning views, clears
 * pending UI messages and the stop dialog, then shows the result, enables sharing and recommends
 * the booster. scanProgress is also written by ProgressColorSetter, so the later write wins.
 */
package gallalix;

import com.nineoldandroids.animation.ArgbEvaluator;

import android.content.res.Resources;
import android.view.View;

import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.R;

public class TrashCleanAnimationCallback implements CircleViewCallbacks {
	final MainActivity activity;

	public TrashCleanAnimationCallback(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	/**
	 * The circle view reads its progress colour from the activity's scanProgress, which
	 * onProgress and ProgressColorSetter write.
	 */
	@Override
	public int getProgress() {
		return this.activity.scanProgress;
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onOpen() {
		if (MainActivity.getScanState(this.activity) == TrashCleanState.STATE_CLEAN_FINISHED) {
			Logger.logInfo("TrashClean", "on Clean Animation Finish");
		} else {
			MainActivity.triggerShowCleanFinished(this.activity);
		}
	}

	@Override
	public void onProgress(int i) {
		long totalTrashSize = MainActivity.getTotalTrashSize(this.activity);
		// Angle 0 gives f = 1.0, angle 180 gives 0.5, and angle 360 gives 0.0.
		float f = 1.0f - (((float) i) / 360.0f);
		// Both colours come from the same total trash size; the third argument 1 gives the tint
		// colour and 3 gives the circle colour.
		int colorFor = ColorTweener.colorFor(MainActivity.getContext(this.activity), totalTrashSize, 1);
		int colorFor2 = ColorTweener.colorFor(MainActivity.getContext(this.activity), totalTrashSize, 3);
		Resources resources = this.activity.getResources();
		MainActivity.triggerTint(this.activity, MainActivity.getWholeLayout(this.activity), f, colorFor, resources.getColor(R.color.common_background_blue));
		ArgbEvaluator colorEvaluator = MainActivity.getColorEvaluator(this.activity);
		// ArgbEvaluator moves from its second argument towards its third as f grows, so at angle 0
		// (f = 1) the circle is inner_circle_blue, and at angle 360 (f = 0) it is the size-based
		// colour.
		this.activity.scanProgress = (Integer) colorEvaluator.evaluate(f, colorFor2,
				resources.getColor(R.color.inner_circle_blue));
	}

	@Override
	public void onReset() {
		MainActivity.getScanningContentView(this.activity).setVisibility(View.GONE);
		MainActivity.getScanningHeadView(this.activity).setVisibility(View.GONE);
		// Removes only pending messages whose what is 1.
		MainActivity.getUiHandler(this.activity).removeMessages(1);
		if (MainActivity.getStopDialog(this.activity) != null) {
			MainActivity.getStopDialog(this.activity).dismiss();
		}
		MainActivity.triggerShowResult(this.activity, MainActivity.getContext(this.activity), MainActivity
				.getCleanedTotalSize(this.activity));
		MainActivity.setShareEnabled(this.activity, true);
		MainActivity.triggerShowBoosterRecommend(this.activity);
	}
}
