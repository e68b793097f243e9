/*
 * Reads the system proxy host and port by a method chosen by API level: per-context calls before
 * Jelly Bean, the default proxy from Jelly Bean MR1 on, and on Jelly Bean itself a Proxy.getProxy
 * method found by reflection at class load. When nothing is found, the host is null and the port
 * is -1.
 */
package gallalix;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;

public class ProxyUtil {

    /**
     * Null when the platform's Proxy class has no public getProxy(Context, String).
     */
    private static Method proxyMethod;

    static {
        try {
            proxyMethod = Proxy.class.getMethod("getProxy", Context.class, String.class);
        } catch (NoSuchMethodException e) {
            proxyMethod = null;
        }
    }

    public static String getProxyHost(Context context, String scheme) {
        String proxyHost = null;

        // Only API 16 reaches the reflection branch, and scheme is read only there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            proxyHost = Proxy.getHost(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            proxyHost = Proxy.getDefaultHost();
        } else if (proxyMethod != null) {
            Object[] params = {context, scheme};

            try {
                java.net.Proxy proxy = (java.net.Proxy) proxyMethod.invoke(null, params);

                // A direct connection (NO_PROXY) leaves the null default, and invocation failures
                // are ignored.
                if (proxy != null && proxy != java.net.Proxy.NO_PROXY) {
                    InetSocketAddress address = (InetSocketAddress) proxy.address();
                    proxyHost = address.getHostName();
                }
            } catch (IllegalAccessException | InvocationTargetException ignored) {
            }
        }

        return proxyHost;
    }

    public static int getProxyPort(Context context, String scheme) {
        int proxyPort = -1;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            proxyPort = Proxy.getPort(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            proxyPort = Proxy.getDefaultPort();
        } else if (proxyMethod != null) {
            Object[] params = {context, scheme};

            try {
                java.net.Proxy proxy = (java.net.Proxy) proxyMethod.invoke(null, params);

                // Same checks as for the host, reading the port instead.
                if (proxy != null && proxy != java.net.Proxy.NO_PROXY) {
                    InetSocketAddress address = (InetSocketAddress) proxy.address();
                    proxyPort = address.getPort();
                }
            } catch (IllegalAccessException | InvocationTargetException ignored) {
            }
        }

        return proxyPort;
    }

}
