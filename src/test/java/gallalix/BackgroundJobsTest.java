/*
 * Checks the app's background work from trigger to outcome: the daily alarm set at start and what
 * firing it reports and notifies; package add and remove broadcasts, run through their receivers
 * and CommonIntentService; the cloud rule pull and its limits; and the two-level icon cache. It
 * also covers small task, pool and platform helpers. Broadcasts are delivered by hand through
 * packageChanged and alarms are fired through the shadow alarm manager. Work that finishes on
 * other threads is awaited with waitFor against preferences, log lines, notifications or started
 * activities. Analytics events are read back from log lines tagged StatsClient after StatsManager
 * is flushed.
 */
package gallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.R;
import com.duapps.cleanmaster.common.CommonIntentService;
import com.duapps.cleanmaster.model.db.TrashAppInstallOrUninstallDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import stubserver.StubServer;

/**
 * The jobs that run without the main screen: app start, the daily alarm, package changes, the
 * cloud rule update and the icon cache, and the task and platform helpers they run on.
 */
public class BackgroundJobsTest extends AppTest {
    /**
     * One hour in milliseconds, used to set the last scan, pull and failure times back.
     */
    private static final long HOUR = 3600 * 1000L;
    /**
     * The stub server of the current test, stopped after the test when one was started.
     */
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Waits up to ten seconds for the app to schedule an alarm, since it may not be scheduled yet
     * when the test begins, then returns the next one due.
     */
    private static ShadowAlarmManager.ScheduledAlarm dailyAlarm() throws Exception {
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return alarms().peekNextScheduledAlarm() != null;
            }
        }));
        return alarms().peekNextScheduledAlarm();
    }

    /**
     * Whether the analytics stand-in has handed on an event with this text.
     */
    private static boolean reported(String event) {
        // Flushing first moves events still queued in StatsManager to the log before the log is
        // read.
        StatsManager.getInstance(app()).flush();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatsClient")) {
            // Matching is by suffix, so the event text has to be the end of the log message.
            if (item.msg.endsWith(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appStartSchedulesDailyAlarm() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = dailyAlarm();
        // The alarm repeats daily. Its pending intent carries the app's own action and an a_f
        // extra of 1; -1 is what a missing extra would read as.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.duapps.cleanmaster.action.DCMR", intent.getAction());
        assertEquals(1, intent.getIntExtra("a_f", -1));
    }

    @Test
    public void dailyAlarmReportsAndRemindsAfterADayWithoutScan() throws Exception {
        // A last scan 25 hours back is more than a day ago, so firing the alarm posts a reminder
        // as well as sending the report.
        CleanerPrefs.setLastScanTime(app(), System.currentTimeMillis() - 25 * HOUR);
        alarms().fireAlarm(dailyAlarm());
        final NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(notifications).size() == 1;
            }
        }));
        assertTrue(reported("result_total_key={\"result_total\":0}"));
        // A tap opens the main screen, which takes the notice away.
        Notification notice = shadowOf(notifications).getNotification(1);
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The main screen's component is made the top task before the screen is built from the tap
        // intent; once it is built, no notification remains.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = tap.getComponent();
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void dailyAlarmDoesNotRemindAfterARecentScan() throws Exception {
        // Two hours since the last scan: the report still goes out, and waiting for it first means
        // the notification count is checked after the alarm's work has run.
        CleanerPrefs.setLastScanTime(app(), System.currentTimeMillis() - 2 * HOUR);
        alarms().fireAlarm(dailyAlarm());
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reported("result_total_key={\"result_total\":0}");
            }
        }));
        assertEquals(0, shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /**
     * Sends the system's package broadcast and runs the service the receiver hands it to.
     */
    private static void packageChanged(String action, String pkg) throws Exception {
        // The package URI uses the package: scheme, and each receiver that matches is instantiated
        // by its class name and called directly.
        Intent change = new Intent(action, Uri.parse("package:" + pkg));
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(change, 0);
        for (ResolveInfo receiver : receivers) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app(), change);
        }
        // The receivers hand the work to CommonIntentService; the test takes the started intent
        // and runs the service's work on the test thread.
        Intent work = shadowOf(app()).getNextStartedService();
        assertEquals(CommonIntentService.class.getName(), work.getComponent().getClassName());
        Robolectric.buildIntentService(CommonIntentService.class, work).create().handleIntent();
    }

    @Test
    public void removedPackageLeftoversAreOfferedAndDeleted() throws Exception {
        // The leftover data lies under oldgame/data, the folder that confirming the removal offer
        // later deletes.
        final File data = file("oldgame/data/save.bin", 4000);
        packageChanged(Intent.ACTION_PACKAGE_REMOVED, "com.example.oldgame");
        final Intent[] offer = new Intent[1];
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The offer screen is started by the service's background work, so the test polls
                // for it and keeps the captured intent to build the screen.
                offer[0] = shadowOf(app()).getNextStartedActivity();
                return offer[0] != null;
            }
        }));
        assertEquals(TrashAppInstallOrUninstallDialog.class.getName(), offer[0].getComponent().getClassName());
        Robolectric.buildActivity(TrashAppInstallOrUninstallDialog.class, offer[0]).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_btn).performClick();
        // Deletion does not happen inside the click, so the test waits until the folder is gone.
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !data.getParentFile().exists();
            }
        }));
    }

    private void startRuleServer() throws Exception {
        server = new StubServer(0, new File("stubs/rules.json"));
        setServerUrl(server.getUrl());
    }

    /**
     * True once a successful pull has stored a pull time within waitFor's ten seconds.
     */
    private static boolean pulled() throws Exception {
        return waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CloudPrefs.getLastTime() > 0;
            }
        });
    }

    @Test
    public void manyInstallsPullRulesThatTheNextScanFinds() throws Exception {
        install("com.example.photoshare", "Photo Share", 0);
        file("photoshare/thumbs/t1.jpg", 1500);
        startRuleServer();
        // A pull an hour ago: only the tenth install since then pulls again.
        CloudPrefs.setLastTime(System.currentTimeMillis() - HOUR);
        long before = CloudPrefs.getLastTime();
        // Nine installs raise the package counter to nine without a pull, so the last pull time
        // stays as set; the sleep gives any pull time to start before that check.
        for (int i = 0; i < 9; i++) {
            packageChanged(Intent.ACTION_PACKAGE_ADDED, "com.example.new" + i);
        }
        Thread.sleep(300);
        assertEquals(before, CloudPrefs.getLastTime());
        assertEquals(9, CloudPrefs.getPkgNum());
        // The tenth install starts the pull, which marks the pull day and resets the counter to
        // zero.
        packageChanged(Intent.ACTION_PACKAGE_ADDED, "com.example.new9");
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CloudPrefs.hasPullDay();
            }
        }));
        assertEquals(0, CloudPrefs.getPkgNum());

        // A trash scan after the pull finds the app's thumbs folder through the pulled rules. The
        // test waits until the scan stops with an APP_TRASH_FILE entry whose size is that of the
        // 1500-byte file inside.
        final TrashScanner scanner = TrashManager.getInstance().startScan(new TrashEngineTest.Listener(), false);
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !scanner.isRunning() && scanner.getResult() != null
                        && scanner.getResult().getItems().get(TrashType.APP_TRASH_FILE) != null;
            }
        }));
        List<TrashItem> found = scanner.getResult().getItems().get(TrashType.APP_TRASH_FILE);
        assertEquals(storage() + "/photoshare/thumbs", found.get(0).path);
        assertEquals(1500, found.get(0).size);
    }

    @Test
    public void failedUpdateWaitsTwoHours() throws Exception {
        // The update against this address fails and records its failure time.
        setServerUrl("http://127.0.0.1:9");
        CloudTrashUpdater.getInstance().checkUpdate(false);
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CloudPrefs.getLastFailedTime() > 0;
            }
        }));
        // A working server is available now, but a check so soon after the failure does no pull,
        // so the last pull time stays zero.
        startRuleServer();
        CloudTrashUpdater.getInstance().checkUpdate(false);
        Thread.sleep(300);
        assertEquals(0, CloudPrefs.getLastTime());
        // Setting the failure just over two hours back lets the next check pull.
        CloudPrefs.setLastFailedTime(System.currentTimeMillis() - 2 * HOUR - 1000);
        CloudTrashUpdater.getInstance().checkUpdate(false);
        assertTrue(pulled());
    }

    @Test
    public void apkIconIsKeptInMemoryAndOnDisk() throws Exception {
        // The icon source is an apk on storage whose archive info resolves to an installed package
        // with a 96 by 96 icon.
        final File apk = file("Download/game.apk", 100);
        PackageInfo archive = install("com.example.game", "Game", 0);
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        shadowOf(app().getPackageManager()).setApplicationIcon("com.example.game",
                new BitmapDrawable(app().getResources(), Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)));
        final ImageLoader loader = ImageLoader.getInstance();
        // Both the memory and the disk cache key the icon by a hash of the apk path.
        final String key = CacheUtils.hashKey(apk.getPath());
        final ImageView first = new ImageView(app());
        loader.display(first, null, new AppIconRequest(apk.getPath()));
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return first.getDrawable() != null && loader.readDiskBitmap(key) != null;
            }
        }));
        // The icon that is shown is scaled to the list icon size from resources, not kept at the
        // 96-pixel original.
        int size = app().getResources().getDimensionPixelSize(R.dimen.trash_second_list_icon_size);
        assertEquals(size, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
        Bitmap inMemory = loader.memoryCache.get(key).get();

        // The archive is gone: the next views are served from the caches.
        assertTrue(apk.delete());
        ImageView second = new ImageView(app());
        loader.display(second, null, new AppIconRequest(apk.getPath()));
        // The second view gets the very same bitmap object from memory, set before display
        // returns, with no waiting.
        assertSame(inMemory, ((BitmapDrawable) second.getDrawable()).getBitmap());
        // With memory emptied and the apk deleted, the disk copy is what remains to fill the third
        // view, and it keeps the scaled size.
        loader.memoryCache.evictAll();
        final ImageView third = new ImageView(app());
        loader.display(third, null, new AppIconRequest(apk.getPath()));
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return third.getDrawable() != null;
            }
        }));
        assertEquals(size, ((BitmapDrawable) third.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void finishedTaskDeliversItsResult() {
        final Object[] delivered = new Object[1];
        CompatAsyncTask task = new CompatAsyncTask() {
            protected void onPostExecute(Object result) {
                delivered[0] = result;
            }
        };
        // finish calls onPostExecute with the result on the calling thread, so the value is there
        // as soon as finish returns.
        task.finish("done");
        assertEquals("done", delivered[0]);
    }

    @Test
    public void retiringWorkersKeepTheLiveOnesInTheActiveSlots() {
        DynamicThreadPool pool = new DynamicThreadPool(new LinkedBlockingQueue(), 0, 3, 0, Thread.NORM_PRIORITY);
        PoolWorker[] workers = new PoolWorker[3];
        for (int i = 0; i < 3; i++) {
            // Three workers are placed in slots 0 to 2 by hand and the count is set to match,
            // instead of being started by the pool.
            workers[i] = new PoolWorker(pool, 0, i, Thread.NORM_PRIORITY);
            pool.workers[i] = workers[i];
        }
        pool.workerCount = 3;
        // Idle surplus workers retire: the first hands its slot to the last, which then retires.
        workers[0].run();
        workers[2].run();
        // Trace: worker 0 retires, so worker 2 moves into slot 0, slot 2 is cleared and the count
        // drops to 2. Worker 2 then retires from slot 0, so worker 1 moves from slot 1 into slot
        // 0, slot 1 is cleared and the count drops to 1.
        assertEquals(1, pool.workerCount);
        assertSame(workers[1], pool.workers[0]);
        assertNull(pool.workers[1]);
    }

    @Test
    public void hotspotFailedStateComesFromThePlatform() {
        // WifiManager.WIFI_AP_STATE_FAILED, hidden from apps.
        assertEquals(14, SystemCompat.wifiApStateFailed);
    }
}
