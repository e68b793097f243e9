package gallalix;

import java.io.Closeable;
import java.io.File;

public class CloseUtil {

    public static void close(Closeable closeable) {
        StreamUtils.close(closeable);
    }

    /**
     * Creates the folder when it is missing; true when it exists afterwards.
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists.
        return dir.isDirectory() || dir.mkdirs();
    }
}
