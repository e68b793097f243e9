/*
 * Callback with one no-argument, no-result action for callers to run.
 */
package gallalix;

public interface ActionCallback {

    void execute();

}
