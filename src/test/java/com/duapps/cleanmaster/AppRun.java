package com.duapps.cleanmaster;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gallalix.AppTest;
import gallalix.TrashCleanState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Starts the app as its host does, not a test: Robolectric creates DCApp from the manifest, the
 * manifest's launcher activity is started and resumed, and once its scan ends the texts on the
 * screen are printed and a screenshot is written to target/screenshot.png. The app's servers are
 * the stub server on this machine. The default test run leaves it out; the README gives the
 * command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppTest {

    @Test
    public void run() throws Exception {
        // The app's servers are the stand-in on this machine for the whole run.
        StubServer server = new StubServer(0, new File("stubs/rules.json"));
        // Set before the activity starts, so the app's first request already goes to the stub.
        setServerUrl(server.getUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        // Resolved from the manifest, as the launcher does. get(0) takes the first launcher
        // activity and throws if none is declared.
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(launcher, 0);
        // Makes the intent explicit, so it names the same component the activity is built from.
        launcher.setClassName(app(), found.get(0).activityInfo.name);
        // setup() drives the activity through create, start and resume, so it is on screen before
        // the wait.
        final Activity shown = Robolectric.buildActivity(
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        assertTrue(waitFor(shown, new Callable<Boolean>() {
            public Boolean call() {
                return MainActivity.getScanState((MainActivity) shown) == TrashCleanState.STATE_SCAN_FINISHED;
            }
        }));
        View screen = shown.getWindow().getDecorView();
        printTexts(screen);
        // Width and height come from the layout pass setup() ran. A zero size makes createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File out = new File("target/screenshot.png");
        FileOutputStream stream = new FileOutputStream(out);
        // PNG is lossless, so the quality argument has no effect.
        shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("screenshot: " + out.getAbsolutePath());
        server.stop();
    }

    /**
     * An invisible or gone view is skipped with its whole subtree. Non-empty TextViews, buttons
     * included, print depth-first in child order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
