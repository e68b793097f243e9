package gallalix;

import android.content.res.Configuration;

import com.duapps.cleanmaster.DCApp;

public class DeviceUtils {

    /**
     * True on a large or extra large screen.
     */
    public static boolean isTablet() {
        int size = DCApp.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size constants rise from small to xlarge, so >= LARGE covers both large and xlarge.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
