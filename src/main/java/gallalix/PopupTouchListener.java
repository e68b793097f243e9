package gallalix;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the popup on a touch outside it.
 */
class PopupTouchListener implements View.OnTouchListener {
	final BasePopup owner;

	PopupTouchListener(BasePopup popupWindow) {
		owner = popupWindow;
	}

	// dismisses on a touch outside the popup (ACTION_OUTSIDE)
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The event is consumed so it does not reach the window.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			owner.popup.dismiss();
			return true;
		}
		return false;
	}
}
