package gallalix;

/**
 * Callbacks for scan progress; progress values run from 0 to 100.
 */
public interface ScanListener {

    void onProgress(String paramString, int paramInt, long paramLong);

    void onTypeFinish(TrashType paramTrashType, long paramLong);

    void onScanStart();

    void onScanFinish();

    void onScanStop();
}
