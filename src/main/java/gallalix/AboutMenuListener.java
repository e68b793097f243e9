/*
 * Closes the main screen's overflow menu, logs the "menu_about" choice under "menu", then starts
 * the About screen with "extra.has_anim" set to true.
 */
package gallalix;

import android.content.Intent;
import android.view.View;

import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.AboutActivity;

/**
 * Overflow menu item: opens the About screen.
 */
public class AboutMenuListener implements View.OnClickListener {
    final MainActivity activity;

    public AboutMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so it is closed before the new screen starts.
        MainActivity.getOverflowMenu(activity).dismiss();
        MainActivity.triggerLogEvent(activity, "menu", "menu_about");
        activity.startActivity(new Intent(activity, AboutActivity.class).putExtra("extra.has_anim", true));
    }
}
