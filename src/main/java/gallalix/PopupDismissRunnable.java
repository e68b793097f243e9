/*
 * When run, dismisses the owner's PopupWindow, printing any exception; BasePopup posts it on older
 * platform levels.
 */
package gallalix;

class PopupDismissRunnable implements Runnable {
	final BasePopup owner;
	
	PopupDismissRunnable(BasePopup basePopup) {
		this.owner = basePopup;
	}
	
	@Override
	public void run() {
		try {
			this.owner.popup.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
