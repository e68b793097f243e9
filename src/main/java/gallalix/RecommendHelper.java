/*
 * Opens a hard-coded app when it is installed, otherwise sends the user to its Google Play page if
 * online, and reports which happened through ResultCallback. recommendDuplay ties these steps
 * together and records the time of each attempt in CleanerPrefs.
 */
package gallalix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;

public class RecommendHelper {

  /**
   * 如果app已经安装则直接open。
   * 
   * @return true，此app已安装。
   */
  public static boolean openDuplayIfInstalled(Context context) {
    // Returns true whenever the package is installed, even if it has no launch intent or the
    // launch throws, since both cases are swallowed.
    boolean installed =
        PackageUtils.isPackageInstalled(context, "com.daldato.optimizer.duplay");
    if (installed) {
      try {
        Intent launchIntent =
            context.getPackageManager().getLaunchIntentForPackage("com.daldato.optimizer.duplay");
        if (launchIntent != null) {
          // NEW_TASK allows starting the activity from a Context that is not an Activity.
          launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
              | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
          launchIntent.putExtra("extra.from", 99);
          context.startActivity(launchIntent);
        }
      } catch (Exception e) {
      }
    }
    return installed;
  }

  public static void recommendDuplay(final Context context,
      ResultCallback callback) {
    if (!openDuplayIfInstalled(context)) {
      // Offline with the app missing shows a toast and skips the callback; online it opens the
      // store page and reports false, and an installed app reports true.
      if (!NetworkUtils.isNetworkConnected(context)) {
        ToastUtils.makeToast(context, R.string.recommend_network_message,
            Toast.LENGTH_LONG).show();
      } else {
        openPlayStore(context);
        if (null != callback) {
          callback.onResult(false);
        }
      }
    } else {
      if (null != callback) {
        callback.onResult(true);
      }
    }

    // The timestamp is written on every path, including the offline one.
    CleanerPrefs
        .setRecommendBooster(DCApp.getInstance(), System.currentTimeMillis());
  }

  /**
   * 打开google play.
   */
  private static void openPlayStore(Context context) {
    String duplayURL =
        "https://play.google.com/store/apps/details?id=com.daldato.optimizer.duplay";
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(duplayURL));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Pinning the store package makes startActivity throw when that app is absent, and the catch
    // then opens the same page through openUrl in any handler.
    intent.setPackage("com.android.vending");
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      // play的action找不到，直接打开浏览器
      openUrl(context, duplayURL);
    }
  }

  /**
   * 尝试打开某个url链接，如果失败，则弹出提示。
   */
  protected static void openUrl(Context context, String url) {
    if (url == null) {
      ToastUtils.makeToast(context, R.string.recommend_network_message,
          Toast.LENGTH_LONG).show();
    } else {
      try {
        Intent intent =
            new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      } catch (Exception e) {
        ToastUtils.makeToast(context, R.string.recommend_no_browser_play,
            Toast.LENGTH_LONG).show();
      }
    }
  }
}
