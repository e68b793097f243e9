/*
 * Closes the overflow menu, logs the "menu_feed" choice under "menu", then starts the feedback
 * dialog as an activity with "extra.has_anim" set to true.
 */
package gallalix;

import android.content.Intent;
import android.view.View;

import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.feedback.FeedbackDialog;

/**
 * Overflow menu item: opens the feedback dialog.
 */
public class FeedbackMenuListener implements View.OnClickListener {
    final MainActivity activity;

    public FeedbackMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getOverflowMenu(activity).dismiss();
        MainActivity.triggerLogEvent(activity, "menu", "menu_feed");
        activity.startActivity(new Intent(activity, FeedbackDialog.class).putExtra("extra.has_anim", true));
    }
}
