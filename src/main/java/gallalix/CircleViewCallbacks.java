/*
 * Callbacks for a circle view: open, close, reset and progress reporting.
 */
package gallalix;

public interface CircleViewCallbacks {
    void onClose();

    void onOpen();

    void onProgress(int i);

    int getProgress();

    void onReset();
}
