package gallalix;

import com.duapps.cleanmaster.MainActivity;

/**
 * Logs whether the booster prompt opened the booster app or its store page.
 */
public class RecommendClickListener implements ResultCallback {
    final MainActivity activity;

    public RecommendClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResult(boolean installed) {
        MainActivity.triggerLogEvent(activity, "booster", installed ? "start_booster" : "uninstall_booster");
    }
}
