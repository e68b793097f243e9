/*
 * Handles the booster item in the overflow menu. It dismisses the menu and logs the click, then
 * tries RecommendHelper.openDuplayIfInstalled; when that returns true it logs start_booster, and
 * otherwise it logs uninstall_booster and starts RecommendBoosterActivity.
 */
package gallalix;

import android.content.Intent;
import android.view.View;

import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.RecommendBoosterActivity;

public class BoosterMenuClickListener implements View.OnClickListener {
	final MainActivity activity;

	public BoosterMenuClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		MainActivity.getOverflowMenu(this.activity).dismiss();
		MainActivity.triggerLogEvent(this.activity, "menu", "menu_deep");
		if (RecommendHelper.openDuplayIfInstalled(this.activity.getApplicationContext())) {
			MainActivity.triggerLogEvent(this.activity, "menu", "start_booster");
			// Returning here keeps the fallback activity from also starting.
			return;
		}
		MainActivity.triggerLogEvent(this.activity, "menu", "uninstall_booster");
		this.activity.startActivity(new Intent(this.activity, RecommendBoosterActivity.class));
	}
}
