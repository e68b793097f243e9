/*
 * Runnable that ends a scan still running when it fires: it logs scan_timeout and stops the clean
 * task with true.
 */
package gallalix;

import com.duapps.cleanmaster.MainActivity;

public class ScanTimeoutTask implements Runnable {
	final MainActivity activity;

	public ScanTimeoutTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		// Both checks are needed: if no task exists or the scan already left the scanning state, a
		// late run does nothing.
		if (MainActivity.getCleanTask(this.activity) != null
				&& MainActivity.getScanState(this.activity) == TrashCleanState.STATE_SCANNING) {
			MainActivity.triggerLogEvent(this.activity, "main", "scan_timeout");
			MainActivity.getCleanTask(this.activity).stop(true);
		}
	}
}
