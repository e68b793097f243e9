package gallalix;

import android.webkit.JavascriptInterface;

import com.duapps.cleanmaster.HelperActivity;

/**
 * The "Android" object of the help pages.
 */
public class HelperJsInterface {
    final HelperActivity activity;

    public HelperJsInterface(HelperActivity helperActivity) {
        this.activity = helperActivity;
    }

    /**
     * Closes the page.
     */
    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}
