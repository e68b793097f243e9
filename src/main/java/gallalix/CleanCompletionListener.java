package gallalix;

import com.duapps.cleanmaster.MainActivity;

/**
 * Told when the scanner has cleaned the items; the circle's clean animation drives the screen
 * from there.
 */
public class CleanCompletionListener implements OnCleanListener {
    final MainActivity activity;

    public CleanCompletionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCleanFinish() {
        // This callback only logs, and nothing on screen changes from it.
        Logger.logInfo("trash_ui", "clean finished");
    }
}
