/*
 * Click listener that cancels its dialog, which also fires any cancel listener set on it.
 */
package gallalix;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    DialogCancelClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.cancel();
    }

}
