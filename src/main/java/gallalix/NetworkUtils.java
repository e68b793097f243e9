/*
 * Checks connectivity and opens HTTP connections, routing them through an HTTP proxy when the
 * active network is mobile and ProxyUtil supplies a host and port. Both checks read the active
 * network from one ConnectivityManager that is cached in a static field after the first call.
 */
package gallalix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class NetworkUtils {
    private static ConnectivityManager connectivityManager = null;

    public NetworkUtils() {
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        // The manager comes from whichever Context is passed first and is reused for every later
        // call, whatever Context that call passes.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        return connectivityManager;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        ConnectivityManager manager = getConnectivityManager(context);
        if (manager != null) {
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                connected = true;
            }
        }

        return connected;
    }

    public static HttpURLConnection openConnection(Context context, String url) throws IOException {
        HttpURLConnection conn = null;
        String host = null;
        int port = -1;
        if (isMobileConnected(context)) {
            host = ProxyUtil.getProxyHost(context, url);
            port = ProxyUtil.getProxyPort(context, url);
        }

        // A proxy is used only if a host was found and the port is not -1; InetSocketAddress
        // throws IllegalArgumentException for a port outside 0 to 65535, which is logged before
        // falling back to a direct connection.
        if (host != null && port != -1) {
            try {
                Proxy httpProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
                conn = (HttpURLConnection)(new URL(url)).openConnection(httpProxy);
            } catch (IllegalArgumentException e) {
                Logger.logWarning("NetworkUtils", "Unexpected exception: ", e);
            }

            if (conn != null) {
                return conn;
            }
        }

        // This only builds the connection object without connecting; a malformed URL reaches the
        // caller as an IOException.
        conn = (HttpURLConnection)(new URL(url)).openConnection();
        return conn;
    }

    private static boolean isMobileConnected(Context context) {
        boolean connected = false;
        ConnectivityManager manager = getConnectivityManager(context);
        if (manager != null) {
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            // Only the network type is tested here, not whether it is connected.
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                connected = true;
            }
        }

        return connected;
    }
}
