/*
 * Callback that doClean invokes once it has worked through every given item.
 */
package gallalix;

public interface OnCleanListener {
    void onCleanFinish();
}
