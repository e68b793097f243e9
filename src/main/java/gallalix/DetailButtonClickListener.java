/*
 * Passes the activity's settings view to triggerShowMenu, whichever view was clicked;
 * ViewClickListener passes the clicked view instead.
 */
package gallalix;

import android.view.View;

import com.duapps.cleanmaster.MainActivity;

public class DetailButtonClickListener implements View.OnClickListener {
	final MainActivity activity;

	public DetailButtonClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		MainActivity.triggerShowMenu(this.activity, MainActivity.getSettingsView(this.activity));
	}
}
