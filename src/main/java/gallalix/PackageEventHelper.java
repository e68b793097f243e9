/*
 * Handles package change events, returning early for this app's own package, and builds a simple
 * notification.
 */
package gallalix;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class PackageEventHelper {

    public static void onPackageChanged(Context context, String pkgName) {
        if ("com.duapps.cleanmaster".equals(pkgName))
            return;
    }

    /**
     * Builds a pending intent with no target component that carries extra.from = 0, and passes it
     * with the value 22 to NotificationHelper; the title, extra and id arguments are not read.
     */
    private static void showNotice(Context context, String title, int extra, int id) {
        Intent intent = new Intent();
        intent.putExtra("extra.from", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper.showSimpleNotification(context, null, null, null, pendingIntent, 22);
    }

}
