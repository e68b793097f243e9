package gallalix;

import com.duapps.cleanmaster.MainActivity;

/**
 * Told when the scanner takes a clean; the circle's clean animation drives the screen from there.
 */
public class CleanCompletionListener implements OnCleanListener {
    final MainActivity activity;

    public CleanCompletionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCleanFinish() {
        Logger.logInfo("trash_ui", "clean started");
    }
}
