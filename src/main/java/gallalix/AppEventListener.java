/*
 * Callback for events the manager dispatches on its worker thread.
 */
package gallalix;

public interface AppEventListener {
	void onEvent(AppEvent event);
}
