/*
 * Click listener for one share target that passes the stored path, target and index to ShareHelper
 * and then dismisses the dialog.
 */
package gallalix;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

final class ResolveClickListener implements View.OnClickListener {
    final Uri uri;
    final Activity activity;
    final String path;
    final ResolveInfo resolveInfo;
    final int index;
    final CommonDialog dialog;

    ResolveClickListener(Uri uri, Activity activity, String path, ResolveInfo resolveInfo, int index, CommonDialog dialog) {
        this.uri = uri;
        this.activity = activity;
        this.path = path;
        this.resolveInfo = resolveInfo;
        this.index = index;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // With a Uri, the image share variant is used and also receives the Uri; without one, the
        // plain share variant gets the path.
        if (this.uri != null) {
            ShareHelper.shareImageViaTarget(this.activity, this.path, this.uri, this.resolveInfo, this.index);
        } else {
            ShareHelper.shareViaTarget(this.activity, this.path, this.resolveInfo, this.index);
        }
        // Dismissed only after the share call returns.
        this.dialog.dismiss();
    }

}
