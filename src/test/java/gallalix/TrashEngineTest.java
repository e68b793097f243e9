/*
 * Runs the junk scan end to end on a simulated device. layOutDevice installs and starts a gallery
 * app and writes files under shared storage. Each test then starts a scan, waits for its
 * listener's finish flag, and checks per-type totals, rescans, cleaning or rule lookups. The
 * finish flag, polled through waitFor, is how a test knows a scan is over, so every scan run needs
 * a Listener of its own.
 */
package gallalix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrashEngineTest extends AppTest {

    /**
     * Only the end of a scan is recorded; the other callbacks are empty so a test can subclass and
     * override just the one it counts, as the single-CPU test does for onTypeFinish.
     */
    public static class Listener implements ScanListener {
        /**
         * volatile so that a write from whichever thread calls onScanFinish is seen by the polling
         * check in finish.
         */
        volatile boolean finished;

        public void onProgress(String name, int progress, long size) {
        }

        public void onTypeFinish(TrashType type, long size) {
        }

        public void onScanStart() {
        }

        public void onScanFinish() {
            finished = true;
        }

        public void onScanStop() {
        }
    }

    /**
     * Starts a scan through the shared TrashManager instance with a fresh listener, passing false
     * as the second argument, and returns the scanner only after it reported its finish.
     */
    private TrashScanner scan() throws Exception {
        Listener listener = new Listener();
        return finish(TrashManager.getInstance().startScan(listener, false), listener);
    }

    /**
     * Fails the test with "scan finished" when waitFor reports that the flag never became true; a
     * listener already marked finished would end the wait at once.
     */
    private static TrashScanner finish(TrashScanner scanner, final Listener listener) throws Exception {
        assertTrue("scan finished", waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return listener.finished;
            }
        }));
        return scanner;
    }

    /**
     * Adds up item.size; an empty list gives 0, while a null list (a type with no entry in the
     * result map) throws NullPointerException.
     */
    private static long size(List<TrashItem> items) {
        long size = 0;
        for (TrashItem item : items) {
            size += item.size;
        }
        return size;
    }

    /**
     * Expected totals follow from these sizes: 3000 + 2000 in the cache folder plus 700 under
     * work/tmp_1 give 5700 of app trash; old/x.bin (600) belongs to an installed package and is
     * not counted; oldgame/data gives 4000; the apk gives 8000.
     */
    private void layOutDevice() throws Exception {
        install("com.example.gallery", "Gallery", 50000);
        runProcess("com.example.gallery", 4321);
        file("examplegallery/cache/a.jpg", 3000);
        file("examplegallery/cache/b.jpg", 2000);
        file("examplegallery/work/tmp_1/part", 700);
        file("examplegallery/old/x.bin", 600);
        file("oldgame/data/save.bin", 4000);
        file("oldgame/saves/keep.bin", 900);
        file("Download/old.apk", 8000);
        useMediaStore();
    }

    @Test
    public void scanFindsEachKindOfJunk() throws Exception {
        layOutDevice();
        Map<TrashType, List<TrashItem>> found = scan().getResult().getItems();
        // 50000 is install's third argument for the gallery, not a file written to storage.
        assertEquals(50000, size(found.get(TrashType.APP_CACHE)));
        // The cache folder rule and the temporary folder regex rule of the installed gallery.
        assertEquals(5700, size(found.get(TrashType.APP_TRASH_FILE)));
        // The removed game's data; its whitelisted saves and the installed gallery's "leftover"
        // rule are not reported.
        assertEquals(4000, size(found.get(TrashType.UNINSTALLED_APP)));
        assertEquals(8000, size(found.get(TrashType.APK_FILE)));
        assertEquals(1, found.get(TrashType.APP_MEM).size());
        assertEquals("com.example.gallery", found.get(TrashType.APP_MEM).get(0).pkgName);
        // Leftover paths are absolute: the rule's relative path joined to the storage root.
        assertEquals(storage() + "/oldgame/data", found.get(TrashType.UNINSTALLED_APP).get(0).path);
        // A second full scan runs just to build the filter chain from a fresh result.
        assertEquals(5, ScanFilterChain.create(scan().getResult()).getFilters().size());
    }

    /**
     * A new listener is needed because the first one's flag is already set. Totals equal the first
     * run's (5700, not 11400), so the second run rebuilds the result instead of adding to it.
     */
    @Test
    public void rescanWithTheSameScannerFindsTheFileTrashAgain() throws Exception {
        layOutDevice();
        TrashScanner scanner = scan();
        Listener again = new Listener();
        scanner.startScan(again, false);
        finish(scanner, again);
        assertEquals(5700, size(scanner.getResult().getItems().get(TrashType.APP_TRASH_FILE)));
        assertEquals(8000, size(scanner.getResult().getItems().get(TrashType.APK_FILE)));
    }

    /**
     * The test limits itself to two types on one CPU, then re-adds the listener through
     * getListeners and calls uninstalledScanner.scan(100) directly. Both APP_TRASH_FILE reports
     * must be 5700; a second run that added to the first total would report 11400.
     */
    @Test
    public void secondRunOfTheFileScannerReportsOnlyItsOwnTotal() throws Exception {
        layOutDevice();
        int cpus = CleanerConfig.cpuCount;
        CleanerConfig.cpuCount = 1;
        try {
            final List<Long> reports = new CopyOnWriteArrayList<Long>();
            Listener listener = new Listener() {
                public void onTypeFinish(TrashType type, long size) {
                    if (type == TrashType.APP_TRASH_FILE) {
                        reports.add(size);
                    }
                }
            };
            TrashScanner scanner = new TrashScanner(new TrashType[]{TrashType.UNINSTALLED_APP, TrashType.APP_TRASH_FILE});
            scanner.startScan(listener, false);
            finish(scanner, listener);
            scanner.getListeners().add(listener);
            scanner.uninstalledScanner.scan(100);
            assertEquals(Arrays.asList(5700L, 5700L), reports);
        } finally {
            // cpuCount is a static shared by every test, so it is put back even when an assertion
            // fails.
            CleanerConfig.cpuCount = cpus;
        }
    }

    /**
     * Neither path exists, so there are no files to weigh; the first storage gets 0 and the last
     * the whole 100. With nothing on storage, scanAll then finds no types.
     */
    @Test
    public void storageWithNoFilesGetsNoShareAndNoCrash() throws Exception {
        assertArrayEquals(new int[]{0, 100},
                ScanCategory.splitFiles(null, new String[]{storage() + "/none", storage() + "/gone"}, 100));
        TrashScanner scanner = new TrashScanner(new TrashType[]{TrashType.APK_FILE});
        scanner.scanAll();
        assertEquals(0, scanner.getTypeCount());
    }

    @Test
    public void apkEntryKeepsTheArchiveTitleAndVersionApart() throws Exception {
        File apk = file("Download/game.apk", 100);
        // The archive info comes from the shadow package manager and is the package info that
        // install returns, so "Game" and "2.0" are its label and version.
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk.getPath(), install("com.example.game", "Game", 0));
        ScannedFile info = ScannedFileCache.getInstance().getFileInfo(apk.getPath());
        assertEquals("Game", info.title);
        assertEquals("2.0", info.version);
    }

    /**
     * Only the gallery cache folder (5000) and the leftover (4000) are checked. Afterwards the
     * total keeps 50000 of app cache, 700 of tmp, 8000 for the apk and the process memory,
     * PROCESS_PSS_KB * 1024 bytes.
     */
    @Test
    public void cleanDeletesCheckedItemsOnly() throws Exception {
        layOutDevice();
        TrashScanner scanner = scan();
        List<TrashItem> checked = new ArrayList<TrashItem>();
        for (TrashItem item : scanner.getResult().getItems().get(TrashType.APP_TRASH_FILE)) {
            // Selects examplegallery/cache and leaves the work/tmp_1 entry unchecked.
            if (item.path.endsWith("cache")) {
                checked.add(item);
            }
        }
        checked.addAll(scanner.getResult().getItems().get(TrashType.UNINSTALLED_APP));
        scanner.cleanFiles(null, checked);
        final File cache = new File(storage(), "examplegallery/cache");
        final File leftover = new File(storage(), "oldgame/data");
        // Deletion is polled for rather than checked once, since cleanFiles may return before the
        // folders are gone.
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !cache.exists() && !leftover.exists();
            }
        }));
        assertTrue(new File(storage(), "examplegallery/work/tmp_1/part").exists());
        assertTrue(new File(storage(), "Download/old.apk").exists());
        assertEquals(50000 + 700 + 8000 + PROCESS_PSS_KB * 1024, scanner.getResult().getTotalSize());
    }

    /**
     * Records come from the rules even though the package is not installed, and the mixed-case
     * name still matches because the hash ignores case. An unknown package gives null, not an
     * empty list.
     */
    @Test
    public void recordsOfRemovedPackageComeFromRules() throws Exception {
        file("oldgame/data/save.bin", 4000);
        List<AppTrashItem> records = TrashManager.getInstance().getRecords("com.example.OldGame");
        List<String> paths = new ArrayList<String>();
        for (AppTrashItem item : records) {
            paths.add(item.path);
            assertEquals("Old Game", item.appName);
        }
        assertEquals(Arrays.asList(storage() + "/oldgame/data"), paths);
        assertNull(TrashManager.getInstance().getRecords("com.example.unknown"));
    }
}
