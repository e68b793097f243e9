/*
 * Forwards each run() call to the owner's onRun method.
 */
package gallalix;

class ParentRunnable implements Runnable {

	final TrashGroupOwner owner;

	ParentRunnable(TrashGroupOwner trashGroupOwner) {
        this.owner = trashGroupOwner;
	}

	@Override
	public void run() {
		this.owner.onRun();
	}
}
