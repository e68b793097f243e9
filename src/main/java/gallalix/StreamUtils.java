/*
 * Stream helpers for reading a whole input into memory and for closing without raising errors.
 */
package gallalix;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * stream相关工具类
 * 
 */
public class StreamUtils {

    /**
     * Reads in 1 KB chunks until read returns -1. The stream is left open for the caller to close,
     * and an IOException propagates with any partial data discarded.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        byte[] buf = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buf, 0, buf.length)) != -1) {
            byteArrayOutputStream.write(buf, 0, bytesRead);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Closes quietly: a null stream and a failed close are ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
