package gallalix;

import android.content.Context;

/**
 * The key that the app and the rule server share for KeyCodec.
 */
public class EncodeKeyProvider {
    private static final String KEY = "dcm-cloud-rules";

    public static String getKey(Context context) {
        // The same fixed key is returned for any context, and the argument is not read.
        return KEY;
    }
}
