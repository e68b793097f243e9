/*
 * Receiver that hands every broadcast to its manager through the static bridge, keeping the
 * handling private to the manager.
 */
package gallalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppManagerReceiver extends BroadcastReceiver {
	
	final AppManager manager;

	AppManagerReceiver(AppManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppManager.receiveBroadcast(manager, context, intent);
	}
}
