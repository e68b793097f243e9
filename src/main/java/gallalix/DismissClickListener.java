/*
 * Click listener that dismisses its dialog and then runs the wrapped listener.
 */
package gallalix;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    private View.OnClickListener listener;

    public DismissClickListener(CommonDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View view) {
        // Dismissal is requested first, so the wrapped listener runs after the dialog has been
        // told to close.
        this.dialog.dismiss();
        this.listener.onClick(view);
    }
}
