package gallalix;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the feedback SDK, which is not available here. It posts the message to the
 * feedback server under the app's server address and answers whether the server took it; it
 * never throws.
 */
public class FeedbackSender {

    public static boolean send(Context context, String appName, String appVersion, String message, Object extra) {
        try {
            String body = "app=" + Uri.encode(appName) + "&version=" + Uri.encode(appVersion)
                    + "&message=" + Uri.encode(message);
            String response = HttpApi.postForm(context, CloudPrefs.getServerUrl() + "/feedback", body, null);
            return ResponseChecker.isSuccess(response);
        } catch (Exception e) {
            Logger.logError("FeedbackSender", "send failed: " + e);
            return false;
        }
    }
}
