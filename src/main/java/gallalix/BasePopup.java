/*
 * Wraps a focusable PopupWindow anchored to a view and gives subclasses onInit and onPrepare
 * hooks. The constructor creates the window, installs a PopupTouchListener and calls onInit. A
 * caller must call setContentView before show, which throws otherwise; show then calls onPrepare,
 * applies a background and wrap-content sizing, and enables outside touches. dismiss clears focus,
 * then either dismisses at once or, below HONEYCOMB_MR2, posts a PopupDismissRunnable on the
 * content view 20 ms later.
 */
package gallalix;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {
	private View contentView;
	private Drawable background = null;
	protected View anchor;
	protected final PopupWindow popup;
	protected final WindowManager windowManager;
	
	public BasePopup(View view) {
		this.anchor = view;
		this.popup = new PopupWindow(view.getContext());
		this.popup.setFocusable(true);
		this.popup.setTouchInterceptor(new PopupTouchListener(this));
		this.windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
		// onInit runs inside this constructor, before any subclass field initializers have run, so
		// an override must not rely on subclass fields.
		onInit();
	}
	
	protected void onInit() {
		
	}
	
	protected void onPrepare() {
		
	}
	
	protected void show() {
		if (this.contentView == null) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		
		onPrepare();
		
		// An empty BitmapDrawable is used when no background was given, so the window always has
		// some background drawable.
		if (this.background == null) {
			this.popup.setBackgroundDrawable(new BitmapDrawable());
		} else {
			this.popup.setBackgroundDrawable(this.background);
		}
		
		this.popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		this.popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.popup.setTouchable(true);
		this.popup.setOutsideTouchable(true);
		this.popup.setContentView(this.contentView);
	}
	
	public void setContentView(View view) {
		this.contentView = view;
		this.popup.setContentView(view);
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		this.popup.setOnDismissListener(listener);
	}
	
	public void dismiss() {
		this.popup.setFocusable(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			try {
				this.popup.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// On this branch contentView is dereferenced, so dismiss needs setContentView to have
			// been called first.
			this.contentView.postDelayed(new PopupDismissRunnable(this), 20);
		}
	}
}
