/*
 * Builds the query string by appending each key and its encoded value in a fixed order: pkg, then
 * vc and vn, then sdk and locale.
 */
package gallalix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

/**
 * The query parameters every server request carries: package, version, platform level and
 * locale, URL-encoded as k=v joined by "&".
 */
public class CommonParams {

    public static String getCommonParams(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("pkg=").append(Uri.encode(context.getPackageName()));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the package info cannot be read, the vc and vn pair is left out and the rest
            // still follows, e.g. "pkg=a.b&sdk=19&locale=en_US".
            sb.append("&vc=").append(info.versionCode).append("&vn=").append(Uri.encode(info.versionName));
        } catch (Exception e) {
            Logger.logError("CommonParams", "no package info: " + e);
        }
        sb.append("&sdk=").append(Build.VERSION.SDK_INT);
        sb.append("&locale=").append(Uri.encode(LocaleHelper.getLocale(context).toString()));
        return sb.toString();
    }
}
