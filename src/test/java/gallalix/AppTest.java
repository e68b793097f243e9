/*
 * Base for the app's Robolectric tests, which fakes device state and clears global state after
 * each test. Subclasses call file, install and runProcess to put files on a mounted primary
 * volume, register packages with cache sizes and list running processes, and call setServerUrl to
 * point the app at a stub server. waitFor pumps the main looper in 20 ms steps while polling a
 * condition. MediaFiles answers files-table queries from a table rebuilt from disk on every query
 * and can be held back by a latch. ProcessMemoryShadow gives each requested process the same PSS.
 * dropSingletons runs after each test: it releases a held query, clears animator state and nulls
 * the listed static fields.
 */
package gallalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.duapps.cleanmaster.DCApp;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base of the app's tests: lays out a device (files on external storage, installed packages,
 * running processes, a MediaStore files provider) and drops the app's singletons after each test,
 * since Robolectric keeps static state between tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.ProcessMemoryShadow.class)
public abstract class AppTest {
    /**
     * Each running process holds this much memory, in KB of PSS.
     */
    protected static final int PROCESS_PSS_KB = 2048;

    /**
     * Each pair names a class and one of its static fields. Nulling the field lets the next test's
     * first access build a fresh object over its own fake device. A renamed class or field makes
     * Class.forName or getDeclaredField throw during teardown.
     */
    private static final String[][] SINGLETONS = {
            {"gallalix.TrashManager", "instance"}, {"gallalix.StatsManager", "instance"},
            {"gallalix.StatsClient", "instance"}, {"gallalix.CleanerPrefs", "prefs"},
            {"gallalix.AntivirusPrefs", "prefs"}, {"gallalix.AppManager", "instance"},
            {"gallalix.CloudTrashUpdater", "sInstance"}, {"gallalix.ImageLoader", "instance"},
            {"gallalix.CleanNotificationManager", "instance"}, {"gallalix.FeedbackStore", "instance"},
            {"gallalix.ScannedFileCache", "instance"}};
    /**
     * Processes the activity manager reports in this test; each runProcess call appends one and
     * hands over the whole list again.
     */
    private final List<ActivityManager.RunningAppProcessInfo> processes =
            new ArrayList<ActivityManager.RunningAppProcessInfo>();

    @After
    public void dropSingletons() throws Exception {
        // Releases any held storage query first, so a thread still blocked in MediaFiles.query
        // finishes now instead of waiting out its ten-second timeout into the next test.
        answerStorage();
        // The animation library keeps its running animations and their handler per thread.
        ValueAnimator.clearAllAnimations();
        // Removing the thread-local also drops this thread's handler, so the next test does not
        // start with the handler left from this one.
        Field handler = ValueAnimator.class.getDeclaredField("sAnimationHandler");
        handler.setAccessible(true);
        ((ThreadLocal<?>) handler.get(null)).remove();
        // setAccessible lets the reflective write reach private static fields.
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected static DCApp app() {
        return DCApp.getInstance();
    }

    protected static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * A file of the given size under external storage, with its folders.
     */
    protected static File file(String relativePath, int bytes) throws Exception {
        // The first call mounts a primary volume at the external storage directory and marks
        // external storage as mounted; later calls find the volume and skip this step.
        StorageManager storageManager = (StorageManager) app().getSystemService(Context.STORAGE_SERVICE);
        if (storageManager.getStorageVolumes().isEmpty()) {
            storage().mkdirs();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(storageManager).addStorageVolume(
                    new StorageVolumeBuilder("primary", storage(), "storage", Process.myUserHandle(),
                            Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        }
        File file = new File(storage(), relativePath);
        // Missing parent folders are created, and the file is filled with that many zero bytes, so
        // its length equals bytes. Example: file("Download/readme.txt", 10) gives a 10-byte file
        // under storage()/Download.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    /**
     * Registers a package with version name "2.0", the label as its non-localized name, and
     * cacheBytes as the cache size in its package stats.
     */
    protected static PackageInfo install(String pkg, String label, long cacheBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // The uid comes from the package name's length, the same rule runProcess uses, so a
        // process and its package share a uid; two names of equal length also share one. Example:
        // a 19-character name gets uid 10019.
        info.applicationInfo.uid = 10000 + pkg.length();
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.enabled = true;
        PackageStats stats = new PackageStats(pkg);
        stats.cacheSize = cacheBytes;
        shadowOf(app().getPackageManager()).addPackage(info, stats);
        return info;
    }

    protected void runProcess(String pkg, int pid) {
        // The process is named after its package and lists that package as its only entry.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        info.uid = 10000 + pkg.length();
        processes.add(info);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    protected static void setServerUrl(String url) {
        // commit writes the preference before it returns, so the app's next request already reads
        // the new URL.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("server_url", url).commit();
    }

    /**
     * Runs the main looper until the condition holds or ten seconds pass; answers the condition.
     */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return waitFor(null, condition);
    }

    /**
     * As waitFor, drawing the activity's window each 20 ms of clock time, as the screen would, so
     * that drawn and animated views move on.
     */
    protected static boolean waitFor(Activity shown, Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms of looper time plus a 20 ms real sleep come to about ten seconds;
        // the sleep lets background threads move on between polls.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // A window whose width is zero has not been laid out yet, so it is not drawn until it
            // has been.
            View window = shown == null ? null : shown.getWindow().getDecorView();
            if (window != null && window.getWidth() > 0) {
                // Each frame is drawn at the clock's time, as the screen's frames are.
                Field attachInfo = View.class.getDeclaredField("mAttachInfo");
                attachInfo.setAccessible(true);
                Object info = attachInfo.get(window);
                // Setting the attach info's drawing time to the current uptime makes the frame use
                // the clock the looper just advanced.
                Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
                drawingTime.setAccessible(true);
                drawingTime.setLong(info, SystemClock.uptimeMillis());
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            // The condition is checked after each step, so even a condition that already holds
            // costs one 20 ms step.
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    protected static void holdStorage() {
        // A fresh latch with a count of one makes each later MediaFiles query block until
        // answerStorage is called or ten seconds pass.
        MediaFiles.gate = new CountDownLatch(1);
    }

    protected static void answerStorage() {
        // Counting down frees the queries already waiting, and clearing the field lets later
        // queries run at once; with no gate set, this does nothing.
        if (MediaFiles.gate != null) {
            MediaFiles.gate.countDown();
            MediaFiles.gate = null;
        }
    }

    protected static void useMediaStore() {
        // Registers MediaFiles under the "media" authority, so content URIs with that authority
        // are answered by it.
        Robolectric.setupContentProvider(MediaFiles.class, "media");
    }

    /**
     * The platform's MediaStore files table over what lies on external storage now: each query
     * runs its selection against a table of every file's path, size and mime type.
     */
    public static class MediaFiles extends ContentProvider {
        /**
         * While set, queries wait for it: storage that is slow to answer.
         */
        static volatile CountDownLatch gate;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                // When the wait times out, the query goes on and answers anyway; only an interrupt
                // makes it fail.
                if (gate != null) {
                    gate.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Each query gets a new in-memory database, so the answer reflects the files on disk
            // at that moment and nothing carries over between queries.
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("create table files (_data text, _size integer, mime_type text)");
            addFiles(db, storage());
            // The projection, selection, arguments and order go straight to SQLite, so callers
            // filter on the columns _data, _size and mime_type.
            return db.query("files", projection, selection, args, null, null, order);
        }

        /**
         * Walks dir depth-first and adds a row for every entry, folders included, with its
         * absolute path and length. Only names ending in .mp4 get video/mp4. listFiles gives null
         * for a plain file, which ends the recursion there.
         */
        private static void addFiles(SQLiteDatabase db, File dir) {
            File[] children = dir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                ContentValues values = new ContentValues();
                values.put("_data", child.getAbsolutePath());
                values.put("_size", child.length());
                values.put("mime_type", child.getName().endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
                db.insert("files", null, values);
                addFiles(db, child);
            }
        }

        /**
         * The other provider calls do nothing: they give no type and insert, delete or update
         * nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The platform's process memory report, which Robolectric leaves out.
     */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        /**
         * Answers one MemoryInfo for each pid, in the same order, with only dalvikPss set; an
         * empty pid array gives an empty answer.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPss = PROCESS_PSS_KB;
            }
            return infos;
        }
    }
}
