/*
 * Closes the overflow menu, logs a menu_share event under menu, then hands the activity to
 * ShareHelper.shareToApp with an empty string and 0.
 */
package gallalix;

import android.view.View;

import com.duapps.cleanmaster.MainActivity;

/**
 * Overflow menu item: shares the app.
 */
public class ShareMenuListener implements View.OnClickListener {
    final MainActivity activity;

    public ShareMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getOverflowMenu(activity).dismiss();
        MainActivity.triggerLogEvent(activity, "menu", "menu_share");
        ShareHelper.shareToApp(activity, "", 0);
    }
}
