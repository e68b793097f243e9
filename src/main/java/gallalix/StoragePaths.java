/*
 * Joins a name onto the external storage root's absolute path, and checks that this storage is
 * mounted.
 */
package gallalix;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static String resolve(String name) {
        // A null name becomes the text null.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + name;
    }

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
