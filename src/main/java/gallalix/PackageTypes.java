package gallalix;

import android.content.pm.PackageInfo;

/**
 * App types: 2 is this build's own type, 0 a type every build takes, -1 unknown. No package
 * carries a type mark here, so every package reads as unknown.
 */
public class PackageTypes {

    public static int getAppType() {
        return 2;
    }

    /**
     * info is not read, and every package gets -1.
     */
    public static int getAppType(PackageInfo info) {
        return -1;
    }
}
