/*
 * Runs one junk scan across several categories and cleans the chosen items. startScan registers a
 * listener and starts a thread for scanAll, which resets progress, creates a new TrashStore, and
 * builds one category per requested kind with a share of 100 progress points. It then runs them:
 * on one CPU, file and cache categories run in one thread and memory plus residue in another;
 * otherwise each runs in its own thread except the last, which runs on the scan thread.
 * ScanProgress and the categories share this object's result, listeners and progressMap.
 */
package gallalix;

import android.content.Context;

import com.duapps.cleanmaster.DCApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrashScanner {

    private Context context;

    /**
     * Storage volume paths, looked up on the first initScanners call and reused by later scans.
     */
    private String paths[];

    private TrashType types[];

    private List listeners = new ArrayList();

    private TrashStore result;

    private ScanProgress progress;

    /**
     * Counts requested types, not categories: two types that share one scanner count twice, and
     * ScanProgress finishes once that many types report.
     */
    private int typeCount;

    private List scanners;

    private JunkScanner cacheScanner;

    RunningMemoryScanner memScanner;

    JunkFileScanner uninstalledScanner;

    /**
     * Set by stop and cleared by startScan; while it is true, isRunning reports false without
     * asking the categories.
     */
    private boolean finished = false;

    private boolean cleaning = false;

    /**
     * Weight of each category, equal to the number of requested types it covers.
     */
    private HashMap weights = new HashMap();

    /**
     * Progress points each category may report, read by the scan tasks; when any category exists,
     * they sum to 100.
     */
    HashMap progressMap = new HashMap();

    public TrashStore getResult() {
        return result;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public TrashScanner(TrashType[] types) {
        if (types == null || types.length == 0) {
            Logger.logError("TrashHandler", "TrashHandler parameter types is error!!!");
        }
        this.types = types;
        this.progress = new ScanProgress(this);
        context = DCApp.getInstance();
    }

    public List getListeners() {
        return listeners;
    }

    public String[] getPaths() {
        return paths;
    }

    public ScanProgress getProgress() {
        return progress;
    }

    /**
     * 初始化扫描项列表
     *
     */
    private int initScanners() {
        if (paths == null) {
            paths = FileStorageUtils.getStorageVolumePaths(DCApp.getInstance());
        }
        boolean hasFiles = FileStorageUtils.hasFiles(paths);
        scanners = new ArrayList();
        // Each scan builds its own scanners, which write into this scan's result store.
        weights.clear();
        cacheScanner = null;
        uninstalledScanner = null;
        int num = 0;
        for (TrashType type : this.types) {
            if (type == TrashType.APP_CACHE) {
                AppCacheScanner scanner = new AppCacheScanner(context, this);
                scanners.add(scanner);
                weights.put(scanner, 1);
                ++num;
            } else if (type == TrashType.APP_MEM) {
                memScanner = new RunningMemoryScanner(context, this);
                scanners.add(memScanner);
                weights.put(memScanner, 1);
                ++num;
            } else if ((type == TrashType.UNINSTALLED_APP) || (type == TrashType.APP_TRASH_FILE)) {
                if (hasFiles) {
                    if (uninstalledScanner == null) {
                        uninstalledScanner = new JunkFileScanner(context, this);
                        scanners.add(uninstalledScanner);
                        weights.put(uninstalledScanner, 1);
                    } else {
                        int weight = (Integer) weights.get(uninstalledScanner);
                        weights.put(uninstalledScanner, weight + 1);
                    }
                    ++num;
                }
            } else if (type.isFileBased()) {
                // Every other file-based type shares one JunkScanner, which receives the full
                // types array.
                if (hasFiles) {
                    if (cacheScanner == null) {
                        cacheScanner = new JunkScanner(context, this, paths, types);
                        scanners.add(cacheScanner);
                        weights.put(cacheScanner, 1);
                    } else {
                        int weight = (Integer) weights.get(cacheScanner);
                        weights.put(cacheScanner, weight + 1);
                    }
                    ++num;
                }
            }
        }
        // 按权重分配进度，最后一项取剩余部分
        int base = (num == 0) ? 0 : 100 / num;
        // Example: APK_FILE, APP_CACHE, APP_MEM, UNINSTALLED_APP, APP_TRASH_FILE with files
        // present give num 5 and base 20; JunkScanner, AppCacheScanner and RunningMemoryScanner
        // get 20 each, and the last, JunkFileScanner, gets 100 - 60 = 40.
        int unit = scanners.size();
        int curProgress = 0;
        for (int i = 0; i < unit; ++i) {
            ScanCategory scanner = (ScanCategory) scanners.get(i);
            if (i < (unit - 1)) {
                int progress = base * (Integer) weights.get(scanner);
                progressMap.put(scanner, progress);
                curProgress = curProgress + progress;
            } else {
                progressMap.put(scanner, 100 - curProgress);
            }
        }
        return num;
    }

    /**
     * A thread starts only for a listener not already in the list; a repeat call while that
     * listener is registered starts nothing, though finished is still cleared.
     */
    public void startScan(ScanListener listener, boolean isScanFilesystem) {
        this.finished = false;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            new Thread(new ScanStartTask(this)).start();
        }
    }

    /**
     * 开始扫描，初始化对应的扫描项
     */
    final void scanAll() {
        // onStart notifies listeners, then resets the counters and the stop flag.
        this.progress.onStart();
        // The store must exist before initScanners, because each category captures getResult() in
        // its constructor.
        this.result = new TrashStore();
        // When no type yields a category, nothing runs and listeners never receive a finish event.
        typeCount = this.initScanners();
        if (typeCount > 0) {
            int unit = scanners.size();
            List list = new ArrayList();
            for (int i = 0; i < unit; i++) {
                ScanCategory scanner = (ScanCategory) scanners.get(i);
                // Single-CPU path: file and cache categories are gathered for ListScanTask, and
                // the memory and residue scanners are left to MemScanTask.
                if (CleanerConfig.cpuCount == 1) {
                    if (scanner instanceof JunkFileScanner) {
                        //uninstallscanner
                        continue;
                    } else if (scanner instanceof RunningMemoryScanner) {
                        //memscanner
                        continue;
                    } else {
                        list.add(scanner);
                    }
                } else {
                    // Multi-CPU path: every category but the last gets its own thread, and the
                    // last runs here, so scanAll returns only after it finishes.
                    if (i < unit - 1) {
                        new Thread(new ItemProgressTask(this, scanner)).start();
                    } else {
                        //最后一个在当前线程里做
                        scanner.scan(((Integer)progressMap.get(scanner)).intValue());
                    }
                }
            }
            if (CleanerConfig.cpuCount == 1) {
                new Thread(new ListScanTask(this, list)).start();
                //内存和卸载残留在单独线程里扫描
                new Thread(new MemScanTask(this)).start();
            }
        }
    }

    public void cleanFiles(OnCleanListener listener, List list) {
        // Runs only when isRunning() is false. The listener is notified once the items are
        // cleaned.
        if (!isRunning()) {
            cleaning = true;
            List pkgs = new ArrayList();
            for (TrashItem item : (List<TrashItem>) list) {
                // Items leave the result store at once, before any file is cleaned.
                result.remove(item);
                if (item.type == TrashType.APP_MEM) {
                    pkgs.add(item.pkgName);
                }
            }
            // For memory items, the clean time and their package names are saved to preferences.
            if (!pkgs.isEmpty()) {
                CleanerPrefs.setLastCleanTime(context, System.currentTimeMillis());
                CleanerPrefs.setLastCleanedPackages(context, pkgs);
            }
            cleaning = false;
            // Cleaning itself runs on a separate thread, so this method returns before the
            // listener fires.
            new Thread(new CleanTask(this, listener, list), "TrashClean").start();
        }
    }

    final void doClean(OnCleanListener listener, List list) {
        boolean cacheCleared = false;
        for (TrashItem trash : (List<TrashItem>) list) {
            if (trash.type == TrashType.APP_CACHE) {
                // All app caches are cleared by one clearAllCache call, however many cache items
                // the list holds.
                if (!cacheCleared) {
                    AppCacheScanner.clearAllCache(context);
                    cacheCleared = true;
                }
            } else {
                trash.clean();
            }
        }
        if (listener != null) {
            listener.onCleanFinish();
        }
    }

    public void stop(boolean notifyListeners) {
        if (isRunning()) {
            finished = true;
            if (scanners != null) {
                for (ScanCategory scanner : (List<ScanCategory>) scanners) {
                    // Every category gets its stop flag set, whether or not listeners are told.
                    scanner.stop();
                }
            }
            // Listeners are notified only when notifyListeners is true.
            if (notifyListeners) {
                progress.onStop();
            }
        }
    }

    public boolean isRunning() {
        if (finished) {
            return false;
        } else {
            // Returns true as soon as any category's isStopped is true, which in ScanCategory
            // returns its done field; with no categories the result is false.
            if (scanners != null) {
                for (ScanCategory scanner : (List<ScanCategory>) scanners) {
                    if (scanner.isStopped()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
