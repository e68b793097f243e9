/*
 * Click handler for one entry of the share dialog: shares an image to its stored ResolveInfo
 * target when a Uri was given, otherwise shares text through shareViaTarget, and then dismisses
 * the dialog it was created with.
 */
package gallalix;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

final class ShareDialogClickListener implements View.OnClickListener {
  final Uri uri;

  final Activity activity;

  final String text;

  final ResolveInfo resolveInfo;

  final int code;

  final CommonDialog dialog;

  ShareDialogClickListener(Uri uri, Activity activity, String text,
      ResolveInfo resolveInfo, int code, CommonDialog dialog) {
    this.uri = uri;
    this.activity = activity;
    this.text = text;
    this.resolveInfo = resolveInfo;
    this.code = code;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (uri != null) {
      ShareHelper.shareImageViaTarget(activity, text, uri, resolveInfo, code);
    } else {
      ShareHelper.shareViaTarget(activity, text, resolveInfo, code);
    }
    dialog.dismiss();
  }
}
