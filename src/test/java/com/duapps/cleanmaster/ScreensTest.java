/*
 * Drives the secondary screens under Robolectric and checks what they show and which intents they
 * start: the About screen's version, its checkbox that keeps its state, and its links to help
 * pages; the booster screen's button, which goes to a store page or to an installed app; and the
 * share menu item, which picks among apps that accept plain text. Each test builds its activity
 * with setup(), clicks a view, then reads the next started activity or the latest dialog or toast
 * from Robolectric's shadows. Packages and their intent filters are registered through the base
 * class and addActivity before the click that looks them up.
 */
package com.duapps.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.duapps.cleanmaster.feedback.FeedbackDialog;

import gallalix.AppTest;
import gallalix.LayoutIds;
import gallalix.ViewIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens behind the overflow menu and the result card: About, the help pages, the booster
 * screen and sharing.
 */
public class ScreensTest extends AppTest {

    @Test
    public void aboutShowsVersionKeepsChoiceAndOpensHelpPages() throws Exception {
        ActivityController<AboutActivity> first = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity about = first.get();
        // Resources keep the numbers the code's id tables give them.
        assertTrue(LayoutInflater.from(about).inflate(LayoutIds.about, null).findViewById(ViewIds.experience_check)
                instanceof CheckBox);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());
        CheckBox join = (CheckBox) about.findViewById(R.id.experience_check);
        // The box starts checked on a fresh install, and the single click below turns it off.
        assertTrue(join.isChecked());
        join.performClick();
        first.pause().stop().destroy();
        AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.experience_check)).isChecked());

        // The privacy link starts the help screen with an explicit intent, and the test builds
        // that screen from the same intent to see which asset page its WebView loads.
        again.findViewById(R.id.tv_privacy).performClick();
        Intent help = shadowOf(again).getNextStartedActivity();
        assertEquals(HelperActivity.class.getName(), help.getComponent().getClassName());
        HelperActivity page = Robolectric.buildActivity(HelperActivity.class, help).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // Opening the asset proves that the page the WebView points at is packaged with the app,
        // since open throws when the asset is absent.
        page.getAssets().open("privacy_policy.html").close();

        // The experience link starts a screen and passes only the page's file name, as an extra,
        // rather than a full asset URL.
        again.findViewById(R.id.experience_text).performClick();
        assertEquals("user_experience.html",
                shadowOf(again).getNextStartedActivity().getStringExtra("user_experience"));
    }

    @Test
    public void boosterButtonOpensStorePageOrBoosterApp() throws Exception {
        RecommendBoosterActivity screen = Robolectric.buildActivity(RecommendBoosterActivity.class).setup().get();
        // While the target package is not installed, the click starts a view intent for the
        // store's web page, pinned to the store's package.
        screen.findViewById(R.id.recommend_bottom_button).performClick();
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.daldato.optimizer.duplay"),
                store.getData());

        // Installing the package alone registers nothing launchable, so a launcher activity is
        // added too; the same click then starts that activity instead of the store.
        install("com.daldato.optimizer.duplay", "Booster", 0);
        addActivity("com.daldato.optimizer.duplay", ".Main", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        screen.findViewById(R.id.recommend_bottom_button).performClick();
        Intent booster = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.daldato.optimizer.duplay", booster.getComponent().getPackageName());
    }

    /**
     * Registers an activity of pkg, named pkg plus name, with a filter on action, adding category
     * when it is given. A non-null MIME type also adds the default category, because implicit
     * intents passed to startActivity only match filters that carry it. Example: (pkg, ".Compose",
     * ACTION_SEND, null, "text/plain") makes component pkg.Compose reachable by a plain-text send.
     */
    private static void addActivity(String pkg, String name, String action, String category, String type)
            throws Exception {
        ComponentName component = new ComponentName(pkg, pkg + name);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        if (category != null) {
            filter.addCategory(category);
        }
        if (type != null) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType(type);
        }
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Writes a 10-byte file first, which also mounts external storage through the base class, and
     * then starts the main screen over that storage.
     */
    private MainActivity mainScreen() throws Exception {
        file("Download/readme.txt", 10);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        return a;
    }

    @Test
    public void shareWithTwoAppsShowsChoiceAndSendsText() throws Exception {
        // Two apps accept plain-text sends, so the share item shows a choice dialog with the first
        // app on the left and the second on the right.
        install("com.twitter.android", "Twitter", 0);
        addActivity("com.twitter.android", ".Compose", Intent.ACTION_SEND, null, "text/plain");
        install("com.tencent.mm", "WeChat", 0);
        addActivity("com.tencent.mm", ".Share", Intent.ACTION_SEND, null, "text/plain");
        MainActivity a = mainScreen();
        MainScreenTest.chooseMenuItem(a, R.string.opda_global_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Twitter", ((TextView) dialog.findViewById(R.id.left_name)).getText().toString());
        assertEquals("WeChat", ((TextView) dialog.findViewById(R.id.right_name)).getText().toString());
        // Picking the right-hand app sends the share text, which is built from the app name and a
        // short link, to that app's component, and it closes the dialog.
        dialog.findViewById(R.id.right_layout).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm.Share", sent.getComponent().getClassName());
        assertEquals(a.getString(R.string.about_share_content, a.getString(R.string.app_name),
                "http://short-link.example/own/dcm"), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareWithNoAppSaysSo() throws Exception {
        // No app here accepts the send, so the share item shows a toast instead of a dialog.
        MainActivity a = mainScreen();
        MainScreenTest.chooseMenuItem(a, R.string.opda_global_share);
        assertEquals(a.getString(R.string.net_speed_map_share_no_app),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }
}
