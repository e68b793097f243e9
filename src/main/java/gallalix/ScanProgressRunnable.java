package gallalix;

import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.view.circle.TrashGreatCircleView;

/**
 * Shows one scan progress step: the arc, the size found so far and the item being scanned.
 */
public class ScanProgressRunnable implements Runnable {
    final MainActivity activity;
    final String name;
    final int progress;
    final long size;

    public ScanProgressRunnable(MainActivity mainActivity, String name, int progress, long size) {
        this.activity = mainActivity;
        this.name = name;
        this.progress = progress;
        this.size = size;
    }

    @Override
    public void run() {
        // A step may run after the state has left scanning. It is dropped then, so it cannot
        // redraw a later screen.
        if (MainActivity.getScanState(activity) != TrashCleanState.STATE_SCANNING) {
            return;
        }
        // progress runs 0 to 100 and the arc 0 to 360 degrees.
        TrashGreatCircleView circleView = MainActivity.getTrashCircleView(activity);
        // Multiply first: 37 gives 13320 / 100 = 133 degrees. Dividing first would give 0 for
        // every value below 100.
        circleView.setProgressLength(progress * 360 / 100);
        circleView.setTrashSize(size);
        circleView.invalidate();
        MainActivity.triggerUpdateSections(activity, size);
        // Scanners without a current item pass null; the last name stays.
        if (name != null) {
            MainActivity.getScanningContentView(activity).setText(name);
        }
    }
}
