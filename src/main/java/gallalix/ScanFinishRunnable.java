/*
 * Replaces the activity's result adapter with one built from the current scan result's categories,
 * sets it on the expandable list, then triggers the scan-finished display.
 */
package gallalix;

import com.duapps.cleanmaster.MainActivity;

/**
 * Shows a finished scan's result list on the UI thread.
 */
public class ScanFinishRunnable implements Runnable {
    final MainActivity activity;

    public ScanFinishRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        activity.resultAdapter = activity.createAdapter(MainActivity.getScanResult(activity).getFilters());
        activity.expandableList.setAdapter(activity.resultAdapter);
        MainActivity.triggerShowScanFinished(activity);
    }
}
