package gallalix;

import com.duapps.cleanmaster.MainActivity;

/**
 * Raises the list as the circle header shrinks from scale 1, so the list follows its bottom edge.
 */
public class ExpandTopMarginCallback implements FloatCallback {
    final MainActivity activity;
    final int circleHeight;
    final int startTopMargin;

    public ExpandTopMarginCallback(MainActivity mainActivity, int circleHeight, int startTopMargin) {
        this.activity = mainActivity;
        this.circleHeight = circleHeight;
        this.startTopMargin = startTopMargin;
    }

    @Override
    public void onFloatChange(float value) {
        // value is the header's scale. At 1 the margin is startTopMargin, and at 0.8 with
        // circleHeight 500 it is 100 less.
        MainActivity.getTopLayoutParams(activity).topMargin = startTopMargin + (int) ((value - 1) * circleHeight);
        // The same params object is set again so that the list lays out anew.
        activity.expandableList.setLayoutParams(MainActivity.getTopLayoutParams(activity));
    }
}
