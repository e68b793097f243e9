/*
 * Click handler for a share dialog entry that always shares text, never an image, to its stored
 * ResolveInfo target through ShareHelper.shareViaTarget, and then dismisses the dialog it holds.
 */
package gallalix;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.view.View;

final class ShareTargetClickListener implements View.OnClickListener {
  final Activity activity;

  final String text;

  final ResolveInfo resolveInfo;

  final int code;

  final CommonDialog dialog;

  ShareTargetClickListener(Activity activity, String text, ResolveInfo resolveInfo,
      int code, CommonDialog dialog) {
    this.activity = activity;
    this.text = text;
    this.resolveInfo = resolveInfo;
    this.code = code;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ShareHelper.shareViaTarget(activity, text, resolveInfo, code);
    dialog.dismiss();
  }
}
