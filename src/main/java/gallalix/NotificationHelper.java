/*
 * Posts a notification through NotificationManager using the legacy Notification fields and a
 * RemoteViews content view. showSimpleNotification supplies the launcher icon and the auto-cancel
 * flag and lets showNotificationWithView build the default two-line layout.
 */
package gallalix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.duapps.cleanmaster.R;

public class NotificationHelper {

  public static void showSimpleNotification(Context context,
      CharSequence tickerText, CharSequence contentTitle,
      CharSequence contentText, PendingIntent contentIntent, int notifyId) {
    showNotificationWithView(context, R.drawable.ic_launcher,
        R.drawable.ic_launcher, tickerText, contentTitle, contentText,
        contentIntent, notifyId, Notification.FLAG_AUTO_CANCEL, null);
  }

  /**
   * 展示带view的notifiation。
   */
  public static void showNotificationWithView(Context context, int iconId,
      int notiIconId, CharSequence tickerText, CharSequence contentTitle,
      CharSequence contentText, PendingIntent contentIntent, int notifyId,
      int flag, RemoteViews remoteViews) {
    // iconId, contentTitle and contentText only fill this default layout; a caller-supplied
    // RemoteViews is shown as given.
    if (remoteViews == null) {
      remoteViews =
          new RemoteViews(context.getPackageName(),
              R.layout.notification_two_line_text);
      remoteViews.setImageViewResource(R.id.icon, iconId);
      remoteViews.setTextViewText(R.id.title, contentTitle);
      remoteViews.setTextViewText(R.id.message, contentText);
    }

    Notification notification = new Notification();
    notification.flags = flag;
    notification.icon = notiIconId;
    notification.tickerText = tickerText;
    notification.contentView = remoteViews;
    notification.contentIntent = contentIntent;
    // Zero defaults with null sound and vibrate post it silently; notiIconId is the status bar
    // icon, separate from the layout icon.
    notification.when = 0;
    notification.defaults = 0;
    notification.sound = null;
    notification.vibrate = null;

    NotificationManager nm =
        (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    try {
      // Posting again with the same notifyId replaces the earlier notification; any exception from
      // notify is printed and swallowed.
      nm.notify(notifyId, notification);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
