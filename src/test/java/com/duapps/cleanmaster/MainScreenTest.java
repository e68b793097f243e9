/*
 * Robolectric tests that drive the main screen end to end. Most tests lay out a device through the
 * AppTest helpers and start MainActivity from the launcher intent. They poll with waitFor until
 * the scan or clean reaches a TrashCleanState, then check views, dialogs, toasts, preferences,
 * started intents, notifications and files on storage. The helpers walk view trees to find
 * checkboxes and texts, and drag feeds touch events.
 */
package com.duapps.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.cleanmaster.feedback.FeedbackDialog;
import com.duapps.cleanmaster.view.CheckBoxThreeStates;
import com.duapps.cleanmaster.view.circle.TrashGreatCircleView;
import com.duapps.cleanmaster.view.trash.TrashCleanLayout;

import gallalix.AppTest;
import gallalix.CleanerPrefs;
import gallalix.QuickActionPopup;
import gallalix.TextSizeUtils;
import gallalix.TrashCleanState;
import gallalix.TrashCategoryAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class MainScreenTest extends AppTest {

    /**
     * One installed app of size 50000 and three files of 3000, 4000 and 8000 bytes, so 50000 +
     * 3000 + 4000 + 8000 = 65000, the junk total scanOnOpenShowsResultList expects. It must run
     * before start, because the scan begins as the activity opens.
     */
    private void layOutDevice() throws Exception {
        install("com.example.gallery", "Gallery", 50000);
        file("examplegallery/cache/a.jpg", 3000);
        file("oldgame/data/save.bin", 4000);
        file("Download/old.apk", 8000);
        useMediaStore();
    }

    /**
     * The launcher activity, started as the launcher starts it.
     */
    private MainActivity start() {
        return launch().get();
    }

    /**
     * setup() takes the activity through create, start and resume, so the scan is already under
     * way when this returns. The class-name assertion fails early if the manifest's launcher entry
     * stops pointing at MainActivity.
     */
    private ActivityController<MainActivity> launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    private static boolean inState(final MainActivity a, final TrashCleanState state) throws Exception {
        return waitFor(a, new Callable<Boolean>() {
            public Boolean call() {
                return MainActivity.getScanState(a) == state;
            }
        });
    }

    private MainActivity scanned() throws Exception {
        layOutDevice();
        MainActivity a = start();
        assertTrue(inState(a, TrashCleanState.STATE_SCAN_FINISHED));
        return a;
    }

    private static Button cleanButton(MainActivity a) {
        return (Button) a.findViewById(R.id.bottom_button);
    }

    /**
     * Depth-first search in child order: the box returned is the first one met while walking the
     * list's views, or null when there is none.
     */
    private static CheckBoxThreeStates firstCheckBox(View view) {
        if (view instanceof CheckBoxThreeStates) {
            return (CheckBoxThreeStates) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBoxThreeStates box = firstCheckBox(((ViewGroup) view).getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }

    @Test
    public void scanOnOpenShowsResultList() throws Exception {
        MainActivity a = scanned();
        // Cache, leftovers, the APK and the gallery's cache folder: four groups.
        assertEquals(4, a.resultAdapter.getGroupCount());
        assertEquals(View.VISIBLE, a.expandableList.getVisibility());
        assertTrue(cleanButton(a).isEnabled());
        assertEquals(a.getString(R.string.trash_clean), cleanButton(a).getText().toString());
        // 65000 is the byte sum traced in layOutDevice.
        assertEquals(TextSizeUtils.formatSize(65000) + " of junk",
                ((TextView) a.findViewById(R.id.trash_size_tips_tv)).getText().toString());
    }

    @Test
    public void uncheckingUpdatesCleanButtonAndKeepsList() throws Exception {
        MainActivity a = scanned();
        TrashCategoryAdapter adapter = a.resultAdapter;
        // getTotalCount sums the bytes now selected, so unchecking a checked group must lower it,
        // and the button text then carries the new figure.
        long before = MainActivity.getScanResult(a).getTotalCount();
        CheckBoxThreeStates box = firstCheckBox(a.expandableList);
        assertTrue(box.isChecked());
        box.performClick();
        long after = MainActivity.getScanResult(a).getTotalCount();
        assertTrue(after < before);
        assertEquals(a.getString(R.string.trash_clean_oneshot, TextSizeUtils.formatSize(after)),
                cleanButton(a).getText().toString());
        // The same adapter instance shows that the click updated the list in place instead of
        // rebuilding it.
        assertSame(adapter, a.resultAdapter);
        assertEquals(TrashCleanState.STATE_SCAN_FINISHED, MainActivity.getScanState(a));
    }

    @Test
    public void cleanDeletesCheckedFilesAndShowsShareCard() throws Exception {
        MainActivity a = scanned();
        cleanButton(a).performClick();
        assertTrue(inState(a, TrashCleanState.STATE_CLEAN_FINISHED));
        assertEquals(View.VISIBLE, a.findViewById(R.id.share_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.func_recommend).getVisibility());
        // File removal is polled on its own, apart from the state wait, so the test does not
        // depend on oldgame/data being gone at the moment STATE_CLEAN_FINISHED is seen.
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !new File(storage(), "oldgame/data").exists();
            }
        }));
        // The unsuggested APK was not checked, so it stays.
        assertTrue(new File(storage(), "Download/old.apk").exists());
    }

    @Test
    public void largeCleanTotalShowsRateCardThenBoosterPrompt() throws Exception {
        layOutDevice();
        // A stored clean total of 300 MiB (300 * 1024 * 1024 = 314572800 bytes) is set before
        // launch. With it, the finished clean shows the rate card and hides the share card, the
        // opposite of cleanDeletesCheckedFilesAndShowsShareCard.
        CleanerPrefs.setTrashCleanTotal(app(), 300 * 1024 * 1024L);
        final MainActivity a = start();
        assertTrue(inState(a, TrashCleanState.STATE_SCAN_FINISHED));
        cleanButton(a).performClick();
        assertTrue(inState(a, TrashCleanState.STATE_CLEAN_FINISHED));
        assertEquals(View.VISIBLE, a.findViewById(R.id.func_recommend).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.share_layout).getVisibility());
        // The rate card's more button opens the market details page for the app's own package and
        // records the rate click in CleanerPrefs.
        a.findViewById(R.id.more).performClick();
        assertEquals(Uri.parse("market://details?id=com.duapps.cleanmaster"),
                shadowOf(app()).getNextStartedActivity().getData());
        assertTrue(CleanerPrefs.isTrashCleanRateClick(app()));
        // After a finished clean, the same bottom button leads on to the booster prompt, which
        // appears later and hides the button.
        cleanButton(a).performClick();
        assertTrue(waitFor(a, new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.main_booster).getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(View.GONE, cleanButton(a).getVisibility());
    }

    @Test
    public void backDuringScanStopsItAndShowsWhatWasFound() throws Exception {
        layOutDevice();
        // holdStorage keeps part of the scan waiting, so the state is still STATE_SCANNING right
        // after start; answerStorage at the end lets it go.
        holdStorage();
        MainActivity a = start();
        assertEquals(TrashCleanState.STATE_SCANNING, MainActivity.getScanState(a));
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the stop dialog ends the scan with what was found so far and closes the
        // dialog.
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(inState(a, TrashCleanState.STATE_SCAN_FINISHED));
        assertFalse(dialog.isShowing());
        assertTrue(cleanButton(a).isEnabled());
        // Only the media files scan was still out: all but the APK group are listed.
        assertEquals(3, a.resultAdapter.getGroupCount());
        answerStorage();
    }

    @Test
    public void stopDialogFollowsTheStateAtEachPress() throws Exception {
        layOutDevice();
        holdStorage();
        MainActivity a = start();
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel keeps the scan running; it finishes only after answerStorage, and then the clean
        // starts.
        dialog.findViewById(R.id.cancel_btn).performClick();
        answerStorage();
        assertTrue(inState(a, TrashCleanState.STATE_SCAN_FINISHED));
        cleanButton(a).performClick();
        assertEquals(TrashCleanState.STATE_CLEANING, MainActivity.getScanState(a));
        a.onBackPressed();
        // The dialog object caught during the scan is shown again while cleaning, now with the
        // clean-stop title in upper case and the clean-stop message, so its texts follow the state
        // at each back press.
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.trash_clean_stopped_dialog_title).toUpperCase(),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(a.getString(R.string.trash_clean_stopped_dialog_content),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void reopeningRightAfterACleanPlaysTheFakeRescan() throws Exception {
        MainActivity first = scanned();
        cleanButton(first).performClick();
        assertTrue(inState(first, TrashCleanState.STATE_CLEAN_FINISHED));
        first.onBackPressed();
        first.onBackPressed();
        assertTrue(first.isFinishing());
        final MainActivity a = start();
        // A launch right after a clean goes to STATE_FAKE_RESCAN instead of a real scan, starts no
        // clean task, and ends at the booster prompt with the clean button hidden.
        assertEquals(TrashCleanState.STATE_FAKE_RESCAN, MainActivity.getScanState(a));
        assertTrue(waitFor(a, new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.main_booster).getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(null, MainActivity.getCleanTask(a));
        assertEquals(View.GONE, cleanButton(a).getVisibility());
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity a = scanned();
        // The first back press shows the press-again toast and keeps the activity; the second
        // finishes it.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.toast_press_backbtn_tip),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Opens the overflow menu, finds the view whose text matches title, clicks it, and requires
     * the menu to be closed afterwards. The text must be present, since findText returns null
     * otherwise.
     */
    static void chooseMenuItem(MainActivity a, int title) {
        a.findViewById(R.id.settings).performClick();
        PopupWindow menu = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View item = findText(menu.getContentView(), a.getString(title));
        // The click listener can sit on an enclosing row rather than on the TextView, so the
        // search climbs parents until one has a listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertFalse(menu.isShowing());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void overflowMenuOpensAboutAndFeedback() throws Exception {
        MainActivity a = scanned();
        chooseMenuItem(a, R.string.opda_global_about);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Spaces the second opening after the first dismissal, whose time MenuDismissListener
        // passes to MainActivity.setMenuClosed.
        Thread.sleep(400);
        chooseMenuItem(a, R.string.opda_global_feed);
        assertEquals(FeedbackDialog.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuShownAgainListsEachItemOnce() throws Exception {
        MainActivity a = scanned();
        a.findViewById(R.id.settings).performClick();
        QuickActionPopup menu = MainActivity.getOverflowMenu(a);
        // Showing the same popup a second time must not append its items again: the track
        // container still holds four children.
        menu.showDefault();
        View items = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(4, ((ViewGroup) items.findViewById(R.id.quickaction2_tracks)).getChildCount());
    }

    @Test
    public void closingTheScreenLetsGoOfTheScanParticles() throws Exception {
        layOutDevice();
        ActivityController<MainActivity> screen = launch();
        assertTrue(inState(screen.get(), TrashCleanState.STATE_SCAN_FINISHED));
        // particles is a static field of TrashGreatCircleView read by reflection; it must be
        // non-empty after the scan and empty once the activity is destroyed.
        Field particles = TrashGreatCircleView.class.getDeclaredField("particles");
        particles.setAccessible(true);
        assertFalse(((List<?>) particles.get(null)).isEmpty());
        screen.pause().stop().destroy();
        assertTrue(((List<?>) particles.get(null)).isEmpty());
    }

    @Test
    public void childClickOpensItemDialog() throws Exception {
        MainActivity a = scanned();
        // Looks up the leftovers group by its title; group stays -1 if no title matches, and the
        // last match wins.
        int group = -1;
        for (int i = 0; i < a.resultAdapter.getGroupCount(); i++) {
            if (a.getString(R.string.residual_uninstall_trash_item).equals(
                    ((gallalix.TrashCategory) a.resultAdapter.getGroups().get(i)).getTitle())) {
                group = i;
            }
        }
        a.onChildClick(a.expandableList, null, group, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the leftover folder laid out in layOutDevice, oldgame/data under
        // storage.
        assertEquals(a.getString(R.string.trash_clean_path, storage() + "/oldgame/data"),
                ((TextView) dialog.findViewById(R.id.message_path)).getText().toString());
    }

    @Test
    public void scanFinishedBehindAnotherAppPostsNotice() throws Exception {
        // Reports another package's activity as the top task, so the scan finishes with the app
        // behind it and a notification with id 1 is posted; its content intent carries 4 in
        // extra.cleanmaster.from.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
        scanned();
        Notification notice = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertNotNull(notice);
        assertEquals(4, shadowOf(notice.contentIntent).getSavedIntent().getIntExtra("extra.cleanmaster.from", 0));
    }

    @Test
    public void draggingTheListUpCollapsesTheHeader() throws Exception {
        final MainActivity a = scanned();
        final TrashCleanLayout layout = (TrashCleanLayout) a.findViewById(R.id.trash_clean_layout);
        final RelativeLayout.LayoutParams params = TrashCleanLayout.getListLayoutParams(layout);
        assertTrue(params.topMargin > 0);
        // Drags upward from y 400 to 100; the header moves over time, so the list's top margin is
        // polled until it reaches 0.
        drag(layout, 400, 100);
        assertTrue(waitFor(a, new Callable<Boolean>() {
            public Boolean call() {
                return params.topMargin == 0;
            }
        }));
        assertTrue(layout.isCollapsed());
    }

    /**
     * Sends a down at fromY, then five moves at equal fifths of the distance, 10 ms apart, then an
     * up 60 ms after the down, all at x 100. From 400 to 100 the moves land at 340, 280, 220, 160
     * and 100.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
