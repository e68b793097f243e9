/*
 * Click listener that passes its text, resolved target and index to ShareHelper.shareViaTarget,
 * then dismisses the dialog.
 */
package gallalix;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.view.View;

final class ResolveDismissClickListener implements View.OnClickListener {
    final Activity activity;
    final String text;
    final ResolveInfo resolveInfo;
    final int index;
    final CommonDialog dialog;

    ResolveDismissClickListener(Activity activity, String text, ResolveInfo resolveInfo, int index, CommonDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.resolveInfo = resolveInfo;
        this.index = index;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        ShareHelper.shareViaTarget(this.activity, this.text, this.resolveInfo, this.index);
        // Dismissed only after the share call returns, so an exception thrown there leaves the
        // dialog open.
        this.dialog.dismiss();
    }

}
