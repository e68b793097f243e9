/*
 * Forwards settings-button clicks to the TitleBar's current settingsListener, read at click time;
 * clicks are ignored when none is set.
 */
package gallalix;

import android.view.View;

class TitleBarSettingsClickListener implements View.OnClickListener {
	final TitleBar owner;

	TitleBarSettingsClickListener(TitleBar bar) {
		owner = bar;
	}

	@Override
	public void onClick(View view) {
		if (owner.settingsListener != null) {
			owner.settingsListener.onClick(view);
		}
	}
}
