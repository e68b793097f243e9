/*
 * Reacts to message code 1 only: it casts the referent to MainActivity and puts msg.obj, formatted
 * into the trash_scanning_path string, into the scanning text view.
 */
package gallalix;

import android.os.Message;

import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.R;

/**
 * Shows the package names that the fake rescan queues (message 1).
 */
public class UiHandler extends WeakHandler {

    public UiHandler(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    protected void onMessageReceived(Object object, Message msg) {
        // Any other message code is ignored.
        if (msg.what == 1) {
            MainActivity activity = (MainActivity) object;
            MainActivity.getScanningContentView(activity).setText(
                    activity.getString(R.string.trash_scanning_path, msg.obj));
        }
    }
}
