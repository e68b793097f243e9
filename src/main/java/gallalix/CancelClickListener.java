/*
 * Confirms cancelling from the stop dialog: it closes the dialog when one exists, then acts on the
 * current scan state.
 */
package gallalix;

import android.view.View;

import com.duapps.cleanmaster.MainActivity;

public class CancelClickListener implements View.OnClickListener {
	final MainActivity activity;

	public CancelClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		if (MainActivity.getStopDialog(this.activity) != null) {
			MainActivity.getStopDialog(this.activity).dismiss();
		}
		// While cleaning, the circle's clean speed is set to 360 before the finished view is
		// shown.
		if (MainActivity.getScanState(this.activity) == TrashCleanState.STATE_CLEANING) {
			MainActivity.getTrashCircleView(this.activity).setCleanSpeed(360);
			MainActivity.triggerShowCleanFinished(this.activity);
		} else if (MainActivity.getScanState(this.activity) == TrashCleanState.STATE_SCANNING) {
			MainActivity.triggerLogEvent(this.activity, "main", "cancel_scan_ok");
			if (MainActivity.getCleanTask(this.activity) != null) {
				MainActivity.getCleanTask(this.activity).stop(true);
			}
		}
	}
}
