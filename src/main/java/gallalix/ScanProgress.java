/*
 * Turns raw progress deltas from the scan categories into a displayed percentage and relays every
 * scan event to the scanner's listener list, which it shares by reference. A stop request mutes
 * later progress and type events, and both finish and stop clear that list.
 */
package gallalix;

import java.util.List;

/**
 * 扫描进度管理
 */
public class ScanProgress {

    private static boolean DEBUG = false;

    private TrashScanner scanner;

    /**
     * Sum of reported deltas, capped at 100.
     */
    private int curProgress = 0;

    /**
     * Value sent to listeners; it never drops, and it rises above curProgress only through idle
     * creep, which stops at 92.
     */
    private int showProgress = 0;

    /**
     * Consecutive onProgress calls with a delta of 0.
     */
    private int idleCount = 0;

    /**
     * Idle calls needed for one creep step: 1000 while the shown value is below 70, 2000 from 70
     * on, and left as it is at 85 and above.
     */
    private int maxWait;

    /**
     * Types finished in this scan; reaching the scanner's type count triggers onFinish.
     */
    private int scannedTypes = 0;

    private boolean stopRequested = false;

    private long startTime;

    private List listeners;

    public ScanProgress(TrashScanner scanner) {
        this.scanner = scanner;
        this.listeners = scanner.getListeners();
    }

    public void onProgress(int delta, String desc) {
        if (stopRequested) {
            return;
        }
        curProgress = (curProgress + delta);
        if (curProgress > 100) {
            curProgress = 100;
            if (DEBUG) {
                Logger.logError("TrashScanner", "mCurProgress > 100");
            }
        }
        if (delta == 0) {
            ++idleCount;
        } else {
            idleCount = 0;
        }
        if (showProgress < 70) {
            maxWait = 1000;
        } else if (showProgress < 85) {
            maxWait = 2000;
        }
        // Example: at 75 shown, the 2001st zero-delta call in a row lifts the value to 76 and
        // resets the count, so a slow category still moves the bar.
        if ((idleCount > maxWait) && (showProgress < 92)) {
            idleCount = 0;
            ++showProgress;
        } else {
            // Otherwise the shown value catches up to the real one, and never moves back after a
            // creep.
            if (showProgress < curProgress) {
                showProgress = curProgress;
            }
        }
        if (showProgress > 100) {
            showProgress = 100;
            if (DEBUG) {
                Logger.logError("TrashScanner", "mCurShowProgress > 100");
            }
        }

        if (listeners != null) {
            for (ScanListener listener : (List<ScanListener>) listeners) {
                if (listener != null) {
                    listener.onProgress(desc, showProgress, scanner.getResult().getTotalSize());
                }
            }
        }
    }

    public void reset() {
        curProgress = 0;
        showProgress = 0;
        idleCount = 0;
        scannedTypes = 0;
        stopRequested = false;
    }

    public void onStart() {
        if (listeners != null) {
            for (ScanListener listener : (List<ScanListener>) listeners) {
                if (listener != null) {
                    listener.onScanStart();
                }
            }
        }
        if (DEBUG) {
            startTime = System.currentTimeMillis();
            Logger.logInfo("TrashScanner", "onTrashScanStart mStartTime=" + startTime);
        }
        // Resetting after notifying also clears a stop flag left by an earlier scan.
        this.reset();
    }

    public void onTypeFinish(TrashType type, long size) {
        if (DEBUG) {
            Logger.logInfo("TrashScanner", "onTrashTypeFinish type=" + type + ",size=" + size + ",mScanTypeTotal="
                    + scanner.getTypeCount() + ",mScannedTypeNum=" + scannedTypes + ",stopRequested=" + stopRequested);
        }
        if (stopRequested) {
            return;
        }
        ++scannedTypes;

        if (listeners != null) {
            for (ScanListener listener : (List<ScanListener>) listeners) {
                if (listener != null) {
                    listener.onTypeFinish(type, size);
                }
            }
            // Finish needs a non-null listener list as well as every type reported.
            if (scannedTypes == scanner.getTypeCount()) {
                this.onFinish();
            }
        }
    }

    public void onFinish() {
        if (DEBUG) {
            Logger.logInfo("TrashScanner",
                    "onTrashTypeFinish onFinishScan mStartTime=" + startTime + ",consume time ="
                            + (System.currentTimeMillis() - startTime));
        }
        if (listeners != null) {
            for (ScanListener listener : (List<ScanListener>) listeners) {
                if (listener != null) {
                    listener.onScanFinish();
                }
            }
            // Emptying the shared list lets TrashScanner.startScan accept the same listener again
            // for the next scan.
            listeners.clear();
        }
    }

    public void onStop() {
        if (DEBUG) {
            Logger.logInfo("TrashScanner", "onStopScan");
        }
        // Set before notifying, so that events still arriving from category threads are dropped.
        stopRequested = true;
        if (listeners != null) {
            for (ScanListener listener : (List<ScanListener>) listeners) {
                if (listener != null) {
                    listener.onScanStop();
                }
            }
            listeners.clear();
        }
    }
}
