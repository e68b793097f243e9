/*
 * Shares text, or an image, to up to four whitelisted apps. getShareTargets finds which of them
 * accept an ACTION_SEND text intent; shareToApp then shares directly to one target or opens a
 * dialog built by shareViaAppList, whose click listeners call back into shareViaTarget or
 * shareImageViaTarget. Icons and labels are loaded through the DCApp instance.
 */
package gallalix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

  /**
   * Order matters: index i here selects shareLabelIds[i] and shareIconIds[i], and getShareTargets
   * returns targets in this order.
   */
  public final static List SHARE_PACKAGES = new ArrayList();

  static {
    SHARE_PACKAGES.add("com.facebook.katana"); // facebook
    SHARE_PACKAGES.add("com.google.android.apps.plus"); // google plus
    SHARE_PACKAGES.add("com.twitter.android"); // twitter
    SHARE_PACKAGES.add("com.tencent.mm"); // wechat
  }

  /**
   * Parallel to SHARE_PACKAGES; its length must match that list so getShareIcon and getShareLabel
   * index within bounds.
   */
  public static int[] shareLabelIds =
      {R.string.facebook, R.string.google_plus, R.string.twitter,
          R.string.wechat};

  public static int[] shareIconIds =
      {R.drawable.share_icon_facebook, R.drawable.share_icon_googleplus,
          R.drawable.share_icon_twitter, R.drawable.share_icon_wechat};

  /**
   * Link that buildShareIntent places in the default share text.
   */
  public static String getShareUrl() {
    return "http://short-link.example/own/dcm";
  }

  public static Drawable getShareIcon(String pkgName) {
    // A package not in SHARE_PACKAGES gives a null icon here and an empty label in getShareLabel.
    int index = SHARE_PACKAGES.indexOf(pkgName);
    if (index != -1) {
      return DCApp.getInstance().getResources().getDrawable(shareIconIds[index]);
    }
    return null;
  }

  public static String getShareLabel(String pkgName) {
    int index = SHARE_PACKAGES.indexOf(pkgName);
    if (index != -1) {
      return DCApp.getInstance().getResources().getString(shareLabelIds[index]);
    }
    return "";
  }

  /**
   * 获得要分享的应用列表。
   * 
   * @return 分享应用列表。
   */
  public static List getShareTargets(Context context) {
    // Empty text makes the query intent carry the default share text; only the intent's action and
    // type decide which activities resolve.
    List activities = queryShareActivities(context, "");
    List shareIntentInfos = new ArrayList();
    if (activities == null || activities.isEmpty()) {
      return shareIntentInfos;
    }
    // For each whitelisted package in order, the first resolving activity of that package is kept
    // and the rest skipped, so the result holds at most one entry per package and four in all; a
    // null or empty query result gives an empty list.
    for (int i = 0; i < SHARE_PACKAGES.size(); i++) {
      String pkgName = (String)SHARE_PACKAGES.get(i);
      for (Object object : activities) {
        ResolveInfo info = (ResolveInfo)object;
        if (info != null && info.activityInfo != null
            && pkgName.equals(info.activityInfo.packageName)) {
          shareIntentInfos.add(info);
          break;
        }
      }
    }
    return shareIntentInfos;
  }

  private static List queryShareActivities(Context context, String text) {
    Intent intent = buildShareIntent(context, text);
    PackageManager pm = context.getPackageManager();
    return pm.queryIntentActivities(intent, 0);
  }

  /**
   * @Title: buildShareIntent
   * @Description: 构建分享使用的intent.
   * @return Intent
   */
  private static Intent buildShareIntent(Context context, String text) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");

    String shareUrl = text;
    // Null or empty text is replaced by about_share_content formatted with the app name and
    // getShareUrl(); other text is sent as is.
    if (TextUtils.isEmpty(shareUrl)) {
      String content =
          context.getString(R.string.app_name);
      String shareGallaLix = getShareUrl();
      String shareText =
          context.getString(R.string.about_share_content, content,
              shareGallaLix);
      shareUrl = shareText;
    }
    shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);

    return shareIntent;
  }

  /**
   * 根据设备上安装的分享应用数量进行差异处理.
   * 
   * @param requestCode 分享完成回调码.
   * 
   *        FB、G+、Twitter、WeChat
   */
  @SuppressWarnings("deprecation")
  public static void shareToApp(Activity activity, String text,
      int requestCode) {
    // 只显示FB、G+、Twitter、WeChat四种分享到的目标应用.
    List targets = getShareTargets(activity);
    // 若没有可以分享的目标应用,则提示用户
    if (targets == null || targets.isEmpty()) {
      // With no resolvable target a long toast is shown and nothing is shared.
      ToastUtils.makeToast(
          activity,
          activity.getResources().getString(
              R.string.net_speed_map_share_no_app),
          Toast.LENGTH_LONG).show();
    } else {
      // Targets follow SHARE_PACKAGES order, so the first package, when resolvable, is always at
      // index 0 and gets a direct share even if others exist. Example: first and third packages
      // present give two targets, index 0 is the first package, so no dialog opens.
      ResolveInfo info = (ResolveInfo)targets.get(0);
      if (info != null && info.activityInfo != null
          && "com.facebook.katana".equals(info.activityInfo.packageName)) {
        // Facebook分享处理.
        shareViaTarget(activity, text, info, requestCode);
      } else if (targets.size() == 1) {
        // 分享应用数量为1
        shareViaTarget(activity, text, info, requestCode);
      } else if (targets.size() > 1) {
        // Reached only without the first package, so at most three targets arrive here, matching
        // the two and three entry layouts.
        shareViaAppList(activity, text, null, targets, requestCode);
      }
    }
  }

  /**
   * 可以通过类似Facebook那样直接分享到应用.
   */
  static void shareViaTarget(Context context, String text, ResolveInfo info,
      int requestCode) {
    Intent shareIntent = buildShareIntent(context, text);
    // info.activityInfo must be non-null. If the package or class name is empty nothing happens
    // and no message is shown; a failed launch shows a short toast.
    String packageName = info.activityInfo.packageName;
    String className = info.activityInfo.name;
    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
      // Copying the intent and setting its component sends it straight to that activity instead of
      // through a chooser.
      Intent finalIntent = new Intent(shareIntent);
      finalIntent.setComponent(new ComponentName(packageName, className));
      // 分享
      try {
        context.startActivity(finalIntent);
      } catch (Exception e) {
        ToastUtils.makeToast(
            context,
            context.getString(R.string.net_speed_map_share_no_app),
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * 启动到分享应用对话框，按分享应用数量(两个或三个)显示不同的布局。
   */
  public static void shareViaAppList(Activity activity, String text, Uri uri,
      List resolveInfos, int requestCode) {

    final CommonDialog dialog = new CommonDialog(activity);
    dialog.setTitle(R.string.social_network_share_dialog_title);
    LayoutInflater inflater = LayoutInflater.from(activity);
    View container =
        inflater.inflate(R.layout.social_network_share_dialog, null);
    // 根据应用数量的不同显示不同的布局.
    TextView leftName = (TextView)container.findViewById(R.id.left_name);
    ImageView imageLeft = (ImageView)container.findViewById(R.id.image_left);
    LinearLayout leftLayout =
        (LinearLayout)container.findViewById(R.id.left_layout);
    View middleLayout = container.findViewById(R.id.middle_layout);
    TextView middleName =
        (TextView)container.findViewById(R.id.middle_name);
    ImageView imageMid =
        (ImageView)container.findViewById(R.id.image_middle);
    TextView rightName =
        (TextView)container.findViewById(R.id.right_name);
    ImageView imageRight =
        (ImageView)container.findViewById(R.id.image_right);
    LinearLayout rightLayout =
        (LinearLayout)container.findViewById(R.id.right_layout);

    // With two targets the middle slot is hidden and only the left and right slots are filled.
    if (resolveInfos.size() == 2) {
      middleLayout.setVisibility(View.GONE);
      ResolveInfo info = (ResolveInfo)resolveInfos.get(0);
      imageLeft.setBackgroundDrawable(ShareHelper
          .getShareIcon(info.activityInfo.packageName));
      // Only the left entry receives uri, so only it can share an image; the right entry's
      // ShareTargetClickListener always shares text.
      leftLayout.setOnClickListener(new ShareDialogClickListener(uri, activity,
          text, info, requestCode, dialog));
      leftName.setText(ShareHelper.getShareLabel(info.activityInfo.packageName));

      ResolveInfo info2 = (ResolveInfo)resolveInfos.get(1);
      imageRight.setBackgroundDrawable(ShareHelper
          .getShareIcon(info2.activityInfo.packageName));
      rightLayout.setOnClickListener(new ShareTargetClickListener(activity,
          text, info2, requestCode, dialog));
      rightName.setText(ShareHelper.getShareLabel(info2.activityInfo.packageName));
    } else if (resolveInfos.size() == 3) {
      // With three targets the left, middle and right slots take indices 0, 1 and 2.
      ResolveInfo info = (ResolveInfo)resolveInfos.get(0);
      imageLeft.setBackgroundDrawable(ShareHelper
          .getShareIcon(info.activityInfo.packageName));
      leftLayout.setOnClickListener(new ResolveClickListener(uri, activity,
          text, info, requestCode, dialog));
      leftName.setText(ShareHelper.getShareLabel(info.activityInfo.packageName));

      ResolveInfo info2 = (ResolveInfo)resolveInfos.get(1);
      imageMid.setBackgroundDrawable(ShareHelper
          .getShareIcon(info2.activityInfo.packageName));
      middleLayout.setOnClickListener(new ResolveDismissClickListener(activity,
          text, info2, requestCode, dialog));
      middleName.setText(ShareHelper.getShareLabel(info2.activityInfo.packageName));

      ResolveInfo info3 = (ResolveInfo)resolveInfos.get(2);
      imageRight.setBackgroundDrawable(ShareHelper
          .getShareIcon(info3.activityInfo.packageName));
      rightLayout.setOnClickListener(new ResolveLaunchClickListener(activity,
          text, info3, requestCode, dialog));
      rightName.setText(ShareHelper.getShareLabel(info3.activityInfo.packageName));
    }

    dialog.setContentView(container);
    dialog.show();
  }

  /**
   * 将图片直接分享到指定应用.
   */
  public static void shareImageViaTarget(Context context, String text,
      Uri imageUri, ResolveInfo info, int requestCode) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    // EXTRA_STREAM carries the image Uri and EXTRA_TEXT the caption, with null text sent as is;
    // unlike shareViaTarget, a failed launch is not caught and reaches the caller.
    shareIntent.setType("image/*");

    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

    String packageName = info.activityInfo.packageName;
    String className = info.activityInfo.name;
    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
      Intent finalIntent = new Intent(shareIntent);
      finalIntent.setComponent(new ComponentName(packageName, className));
      // 分享
      context.startActivity(finalIntent);
    }
  }
}
