/*
 * Describes the CTD database file for DataFileUpdater. It gives the target file under the app's
 * database directory and the preference key holding the remote version, which is -1 when unset. It
 * also fixes the local version at 1 and has a resetPending flag that makes the next needsUpdate
 * call return true once.
 */
package gallalix;

import android.content.Context;

import com.duapps.cleanmaster.DCApp;

import java.io.File;

public class TrashDbConfig extends DataFileUpdater {

    public static boolean resetPending = false;

    @Override
    public String getPrefKey() {
        return "oversea_trash_db";
    }

    @Override
    public File getTargetFile(Context context) {
        return context.getDatabasePath(getAssetPath());
    }

    @Override
    public int getRemoteVersion() {
        return AntivirusPrefs.getInt(DCApp.getInstance(), getPrefKey(), -1);
    }

    @Override
    public int getLocalVersion() {
        return 1;
    }

    @Override
    public String getAssetPath() {
        return "CTD";
    }

    @Override
    public boolean needsUpdate() {
        if (resetPending) {
            resetPending = false;
            return true;
        }
        return super.needsUpdate();
    }
}
