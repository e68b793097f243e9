/*
 * Writes the About screen's check box state through CleanerPrefs on every toggle, with the
 * application context.
 */
package gallalix;

import android.widget.CompoundButton;

import com.duapps.cleanmaster.AboutActivity;

/**
 * Stores the About screen's user experience programme choice.
 */
public class ExperienceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AboutActivity activity;

    public ExperienceCheckListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CleanerPrefs.setUserCheck(activity.getApplicationContext(), isChecked);
    }
}
