/*
 * A single callback with no arguments or result; implementers decide what onRun does.
 */
package gallalix;

public interface TrashGroupOwner {
    void onRun();
}
