/*
 * Posts a single notification with id 1 from a process-wide instance that keeps the first context
 * it gets. Callers go through showIfBackground, which checks whether this app's package owns the
 * top running task and, only if not, stores the time in CleanerPrefs and builds the notification.
 * The event code picks the text and launch extra, each post records stats, and cancel removes it
 * by the same id.
 */
package gallalix;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.RemoteViews;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.R;

import java.util.List;

public class CleanNotificationManager {

    private static String tag;
    /**
     * When false, exceptions while posting are dropped without logging.
     */
    private static boolean debug;
    private static CleanNotificationManager instance;
    static {
        tag = "DUCleanMasterNotificationManager";
        debug = false;
        instance = null;
    }

    private NotificationManager notificationManager;
    private Context context;

    private CleanNotificationManager(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The first caller's context is kept for the process lifetime; later context arguments are
     * ignored.
     */
    public static synchronized CleanNotificationManager getInstance(Context context) {
        if (instance == null)
            instance = new CleanNotificationManager(context);
        return instance;
    }

    public void cancel() {
        notificationManager.cancel(1);
    }

    /**
     * Uses the stored context rather than context1, with a total of zero.
     */
    public void showNotification(Context context1, int extra) {
        showIfBackground(context, extra, 0);
    }

    /**
     * Posts only when this app is not the foreground task; any failure is swallowed.
     */
    public void showIfBackground(Context context1, int extra, long total) {
        ActivityManager activityManager = (ActivityManager) context1.getSystemService(Context.ACTIVITY_SERVICE);

        try {
            // Only the most recent task is queried; the package of its top activity decides
            // whether to post.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            // With no task running, nothing of this app is in front.
            if (!runningTasks.isEmpty()
                    && "com.duapps.cleanmaster".equals(runningTasks.get(0).topActivity.getPackageName()))
                return;

            // Stored before building, so the time is recorded even when building then throws.
            CleanerPrefs.setLastScanNotifyTime(context, System.currentTimeMillis());
            buildNotification(extra, total);
        } catch (Exception e) {
            if (debug)
                Logger.logVerbose(tag, e.getMessage());
        }
    }

    /**
     * Events 1 and 2 set different texts and launch extras; any other value leaves the layout's
     * own title and message but still sets the button and posts.
     */
    private void buildNotification(int event, long garbageSize) {
        String packageName = context.getPackageName();

        RemoteViews views = new RemoteViews(packageName, R.layout.du_cleanmaster_notification_layout);

        Intent intent = new Intent(context, MainActivity.class);
        if (event == 1) {
            reportEvent("scenarized", "notification_time");
            intent.putExtra("extra.cleanmaster.from", 3);

            views.setTextViewText(R.id.title, Html.fromHtml(context.getString(R.string.cleanmaster_notification_title)));
            views.setTextViewText(R.id.message, Html.fromHtml(context.getString(R.string.cleanmaster_notification_message)));
        } else if (event == 2) {
            reportEvent("main", "notification_home");
            intent.putExtra("extra.cleanmaster.from", 4);

            // The title embeds garbageSize formatted by TextSizeUtils.
            views.setTextViewText(R.id.title, Html.fromHtml(context.getString(R.string.cleanmaster_notification_scan_end_title, TextSizeUtils.formatSize(garbageSize))));
            views.setTextViewText(R.id.message, Html.fromHtml(context.getString(R.string.cleanmaster_notification_message)));
        }

        views.setTextViewText(R.id.tips_button, context.getString(R.string.cleanmaster_notification_button));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces an earlier pending intent so the new extras apply; the same
        // intent serves the button and a tap on the notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        views.setOnClickPendingIntent(R.id.tips_button, pendingIntent);
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        // Auto-cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.contentView = views;
        notification.contentIntent = pendingIntent;
        // Stats action 5 is counted for each post.
        StatsManager.getInstance(DCApp.getInstance()).reportAction(5);
        notificationManager.notify(1, notification);
    }

    /**
     * Records a value of 1 under the given category and action.
     */
    private void reportEvent(String category, String action) {
        StatsManager.getInstance(DCApp.getInstance()).reportValue(category, action, Integer.valueOf(1));
    }

}
