/*
 * Forwards logo clicks to the TitleBar's current backListener, read at click time; clicks are
 * ignored when none is set.
 */
package gallalix;

import android.view.View;

class TitleBarLogoClickListener implements View.OnClickListener {
	final TitleBar owner;

	TitleBarLogoClickListener(TitleBar bar) {
		owner = bar;
	}

	@Override
	public void onClick(View v) {
		if (owner.backListener != null) {
			owner.backListener.onBack();
		}
	}
}
