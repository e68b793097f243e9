/*
 * Subclasses name the target file, the asset, the preference key and the two version numbers, and
 * update asks needsUpdate whether to copy. The asset is written to a ".tmp" file beside the target
 * and then renamed over it. Only a successful rename stores getLocalVersion under the preference
 * key. The lock on the class lets only one update of any subclass run at a time.
 */
package gallalix;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs a data file bundled in the assets when the installed copy is missing or older, and
 * records the version installed.
 */
public abstract class DataFileUpdater {

    public abstract String getPrefKey();

    public abstract File getTargetFile(Context context);

    public abstract int getRemoteVersion();

    public abstract int getLocalVersion();

    public abstract String getAssetPath();

    public boolean needsUpdate() {
        // Copies when the file is missing or getRemoteVersion is below getLocalVersion; e.g. 3
        // against 5 copies, but 5 against 5 does not. This check uses the application instance,
        // not the context passed to update.
        return !getTargetFile(com.duapps.cleanmaster.DCApp.getInstance()).exists() || getRemoteVersion() < getLocalVersion();
    }

    public boolean update(Context context) {
        synchronized (DataFileUpdater.class) {
            if (!needsUpdate()) {
                return false;
            }
            File target = getTargetFile(context);
            File temp = new File(target.getPath() + ".tmp");
            InputStream in = null;
            OutputStream out = null;
            try {
                target.getParentFile().mkdirs();
                in = context.getAssets().open(getAssetPath());
                out = new FileOutputStream(temp);
                out.write(StreamUtils.readStream(in));
                out.close();
                out = null;
                // A failed rename returns false and records no version.
                if (!temp.renameTo(target)) {
                    return false;
                }
                AntivirusPrefs.putInt(context, getPrefKey(), getLocalVersion());
                return true;
            } catch (Exception e) {
                Logger.logError("DataFileUpdater", "install " + getAssetPath() + " failed: " + e);
                // On any error the partly written temp file is deleted, and the streams are closed
                // in the finally block.
                temp.delete();
                return false;
            } finally {
                StreamUtils.close(in);
                StreamUtils.close(out);
            }
        }
    }
}
