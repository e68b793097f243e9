/*
 * Called by PreCheckBox in place of a click that would change its state.
 */
package gallalix;

public interface PreCheckListener {

    void onPreCheck();
}
