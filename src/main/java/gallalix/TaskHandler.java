/*
 * Dispatches task messages: what 1 delivers the single result to finish, what 2 passes all params
 * to onProgressUpdate; other codes are ignored.
 */
package gallalix;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
    public void handleMessage(Message msg) {
        TaskMessage result = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1:
                // There is only one result
                result.task.finish(result.params[0]);
                break;
            case 2:
                result.task.onProgressUpdate(result.params);
                break;
        }
    }
}
