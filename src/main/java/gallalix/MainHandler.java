package gallalix;

import android.os.Handler;
import android.os.Message;

/**
 * Message what=1 cancels a pending scan; what=2 finishes the task and resets the scan task.
 */
class MainHandler extends Handler {
	final CleanTaskController controller;

	MainHandler(CleanTaskController cleanTaskController) {
		this.controller = cleanTaskController;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// A what=1 message is ignored once no scan is pending.
			if (this.controller.scanPending) {
				this.controller.cancelScan(false);
				return;
			}
			return;
		case 2:
			this.controller.finishTask();
			// Finishing comes before the reset.
			this.controller.scanTask.reset();
			return;
		default:
			super.handleMessage(message);
			return;
		}
	}
}
