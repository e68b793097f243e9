/*
 * Receives scan events from ScanProgress: progress ticks, per-type completion, start, finish and
 * stop.
 */
package gallalix;

public interface ScanListener {

    void onProgress(String name, int progress, long size);

    void onTypeFinish(TrashType type, long size);

    void onScanStart();

    void onScanFinish();

    void onScanStop();
}
