package gallalix;

import android.widget.PopupWindow;

import com.duapps.cleanmaster.MainActivity;

/**
 * Lets the overflow menu open again once it is closed.
 */
public class MenuDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    public MenuDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDismiss() {
        // Passes the close time as wall-clock milliseconds, for MainActivity's check on reopening
        // the menu.
        MainActivity.setMenuClosed(activity, System.currentTimeMillis());
    }
}
