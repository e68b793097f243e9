/*
 * Builds request URLs by appending shared parameters from CommonParams, and posts form bodies
 * through SimpleHttpClient in UTF-8 unless another charset is given.
 */
package gallalix;

import android.content.Context;

import java.io.IOException;

public class HttpApi {

    public static String postForm(Context context, String path, String params, String defaultFormat) throws IOException {
        return postFormWithCharset(context, path, params, defaultFormat, "utf-8");
    }

    /**
     * params travel in the POST body; the URL carries the common parameters.
     */
    public static String postFormWithCharset(Context context, String path, String params, String defaultFormat, String charset) throws IOException {
        String newPath = get(context, path, defaultFormat);
        SimpleHttpClient client = SimpleHttpClient.create();
        return client.post(context, newPath, params, charset);
    }

    public static String get(Context context, String path, String query) {
        return buildUrl(context, path, null, true);
    }

    /**
     * The joiner depends on the path: no '?' adds '?', a path ending in '?' adds nothing, and any
     * other path adds '&'. For example, path a?x=1 with needAppend true and format f=json gives
     * a?x=1&, then the common parameters, then &f=json.
     */
    public static String buildUrl(Context context, String path, String defaultFormat, boolean needAppend) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(path);

        if (!path.contains("?")) {
            urlBuilder.append('?');
        } else if (!path.endsWith("?")) {
            urlBuilder.append("&");
        }

        if (needAppend) {
            urlBuilder.append(CommonParams.getCommonParams(context));
        }

        if (defaultFormat != null) {
            if (needAppend) {
                urlBuilder.append("&");
            }

            urlBuilder.append(defaultFormat);
        }

        return urlBuilder.toString();
    }

}
