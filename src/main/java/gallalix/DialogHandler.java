/*
 * Handler that routes messages to a CommonDialog and forwards progress updates to the dialog's
 * listener.
 */
package gallalix;

import android.os.Message;

class DialogHandler extends WeakHandler {

    @Override
    protected void onMessageReceived(Object obj, Message message) {
        handleDialogMessage((CommonDialog) obj, message);
    }

    DialogHandler(CommonDialog dialog) {
        super(dialog);
    }

    protected void handleDialogMessage(CommonDialog dialog, Message msg) {
        // Only code 1 is handled, passing arg1 as the progress; other codes are ignored.
        switch (msg.what) {
        case 1:
            dialog.progressListener.onProgress(msg.arg1);
            break;
        }
    }

}
