/*
 * Callback that TrashCheckListener invokes after a user checkbox change.
 */
package gallalix;

public interface TrashChangeListener {
    public void onDataChanged();
}
