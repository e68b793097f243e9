/*
 * Opens the activity menu through triggerShowMenu, passing the view that was clicked.
 */
package gallalix;

import android.view.View;

import com.duapps.cleanmaster.MainActivity;

public class ViewClickListener implements View.OnClickListener {
	final MainActivity activity;

	public ViewClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		MainActivity.triggerShowMenu(this.activity, view);
	}
}
