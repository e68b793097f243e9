/*
 * Minimal HTTP client over HttpURLConnection. create sets 20-second connect and read timeouts, and
 * post opens a connection through NetworkUtils, writes the body in the given charset and reads the
 * reply, undoing gzip or deflate. The stream and connection are released after each post, and
 * failures inside the exchange surface as an IOException with the original text.
 */
package gallalix;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class SimpleHttpClient {

    private boolean debug;
    private int readTimeout;
    private int connectTimeout;

    private SimpleHttpClient(int connectTimeout, int readTimeout) {
        debug = false;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static SimpleHttpClient create() {
        return new SimpleHttpClient(20000, 20000);
    }

    public String post(Context context, String url, String postData, String enc) throws IOException {
        // Opened outside the try, so a failure while opening propagates without being wrapped.
        HttpURLConnection connection = openConnection(context, url, true, enc, null);
        DataOutputStream dos = null;
        String response;

        try {
            try {
                dos = new DataOutputStream(connection.getOutputStream());
                // An unknown charset name fails here and becomes an IOException.
                dos.write(postData.getBytes(enc));
                dos.flush();
                response = readResponse(connection);
            } catch (Exception e) {
                // Only the text is kept; the original cause and stack trace are not attached.
                Exception ee = e;
                throw new IOException(ee.toString());
            }
        } finally {
            IoUtil.close(dos);
            if (connection != null) {
                connection.disconnect();
            }
        }

        return response;
    }

    /**
     * Timeouts, caching, compression and headers are set before the method is chosen, since
     * HttpURLConnection accepts them only before it connects.
     */
    private HttpURLConnection openConnection(Context context, String url, boolean isPost, String charset, HashMap requestHeaders) throws IOException {
        HttpURLConnection connection = NetworkUtils.openConnection(context, url);

        connection.setConnectTimeout(this.connectTimeout);
        connection.setReadTimeout(this.readTimeout);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
        connection.setRequestProperty("Charset", charset);

        if (requestHeaders != null) {
            addHeaders(connection, requestHeaders);
        }

        if (isPost) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
        } else {
            connection.setRequestMethod("GET");
        }

        return connection;
    }

    /**
     * Keys and values must be strings; addRequestProperty keeps earlier values for the same key.
     */
    private void addHeaders(HttpURLConnection connection, HashMap headers) {
        Iterator iterator = headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * gzip is checked before deflate, and any other encoding leaves the stream as it is.
     */
    private String readResponse(HttpURLConnection connection) throws IOException {
        String contentEncoding = connection.getContentEncoding();
        InputStream is = null;

        // An IllegalStateException is treated like a missing stream and reported as an
        // IOException.
        try {
            is = connection.getInputStream();
        } catch (IllegalStateException e) {
        }

        if (is == null) {
            throw new IOException("HttpURLConnection.getInputStream() returned null");
        }

        if (contentEncoding != null && contentEncoding.contains("gzip")) {
            // response body is compressed using GZIP
            is = new GZIPInputStream(is);
        } else if (contentEncoding != null && contentEncoding.contains("deflate")) {
            // response body is compressed using Deflate
            is = new InflaterInputStream(is);
        }

        try {
            // Bytes are decoded with the platform default charset, not the request charset.
            return new String(StreamUtils.readStream(is));
        } finally {
            IoUtil.close(is);
        }
    }

}
