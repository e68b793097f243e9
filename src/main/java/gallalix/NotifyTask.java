/*
 * Runnable that delivers one event to the manager's listeners when its handler runs it.
 */
package gallalix;

class NotifyTask implements Runnable {

	final AppManager manager;
	final AppEvent event;

	NotifyTask(AppManager manager, AppEvent event) {
		this.manager = manager;
		this.event = event;
	}

	@Override
	public void run() {
		AppManager.deliverEvent(manager, event);
	}
}
