/*
 * Static shortcuts that build a TitleBar with a title and an optional back logo, and that route a
 * view's clicks through a ClickPairListener that also clicks a second view.
 */
package gallalix;

import android.app.Activity;
import android.view.View;

import com.duapps.cleanmaster.R;

public class TitleBarHelper {
	private static long lastTime = 0L;
	
    public static TitleBar setupTitleBar(Activity activity, int id, int titleText, BackClickListener backButtonClick) {
    	TitleBar bar = TitleBar.create(activity, id).setTitle(titleText);
        return bar.setBack(R.drawable.titlebar_logo_back, backButtonClick);
    }

    public static TitleBar setupTitleBar(Activity activity, int id, int titleText) {
    	return TitleBar.create(activity, id).setTitle(titleText);
    }

    public static void bindClickPair(View checkBox, View clickZone, View.OnClickListener clickListener, boolean checkFirst) {
        // A null checkBox is skipped; clickZone and clickListener may be null, because
        // ClickPairListener checks both.
        if (checkBox != null) {
        	checkBox.setOnClickListener(new ClickPairListener(checkFirst, clickListener, checkBox, clickZone));
        }
    }

    public static void bindClickPairDefault(View checkBox, View clickZone) {
        // With no listener, a click on checkBox only performs a click on clickZone.
        bindClickPair(checkBox, clickZone, null, true);
    }
}
