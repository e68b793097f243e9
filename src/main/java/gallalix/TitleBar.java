/*
 * Controls a title bar inside an activity's layout: a back logo with a leading padding view, a
 * title, and a settings button with an indicator. The private constructor looks up the child views
 * and attaches click listeners that read backListener and settingsListener at click time, so the
 * setters can swap handlers without re-registering. Setters return this for chaining.
 */
package gallalix;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.cleanmaster.R;

public final class TitleBar {
	private ImageView logoView;
	private ImageView settingsIndicator;
	ImageButton settingsButton;
	private TextView titleView;
	private View rootView;
	private View paddingView;
	BackClickListener backListener;
	View.OnClickListener settingsListener;

	public static TitleBar create(Activity activity, int titlebarResId) {
		return new TitleBar(activity, titlebarResId);
	}

	private TitleBar(Activity activity, int titlebarResId) {
		rootView = activity.findViewById(titlebarResId);
		// rootView is dereferenced without a check, so titlebarResId must be in the activity's
		// current content view.
		paddingView = rootView.findViewById(R.id.paddingBegin);
		logoView = (ImageView) rootView.findViewById(R.id.logo);
		settingsIndicator = (ImageView) rootView.findViewById(R.id.settings_indicator);
		logoView.setOnClickListener(new TitleBarLogoClickListener(this));
		titleView = (TextView) rootView.findViewById(R.id.title);
		settingsButton = (ImageButton) rootView.findViewById(R.id.settings);
		settingsButton.setOnClickListener(new TitleBarSettingsClickListener(this));
	}

	public TitleBar setTitle(int stringId) {
		this.titleView.setText(this.rootView.getContext().getString(stringId));
		return this;
	}

	public TitleBar setBack(int imageRes, BackClickListener listener) {
		// A positive resource id shows the logo and removes the padding (GONE); zero or less
		// removes the logo and keeps the padding's space (INVISIBLE).
		if (imageRes > 0) {
			this.logoView.setVisibility(View.VISIBLE);
			this.logoView.setImageResource(imageRes);
			this.paddingView.setVisibility(View.GONE);
		} else {
			this.paddingView.setVisibility(View.INVISIBLE);
			this.logoView.setVisibility(View.GONE);
		}
		this.backListener = listener;
		return this;
	}

	public TitleBar setSettings(int imageId, View.OnClickListener listener) {
		// Zero or less keeps the button's space (INVISIBLE); the listener is stored either way.
		if (imageId > 0) {
			this.settingsButton.setImageResource(imageId);
			this.settingsButton.setVisibility(View.VISIBLE);
		} else {
			this.settingsButton.setVisibility(View.INVISIBLE);
		}
		this.settingsListener = listener;
		return this;
	}

	public TitleBar hideButtons() {
		this.settingsButton.setVisibility(View.INVISIBLE);
		this.settingsIndicator.setVisibility(View.INVISIBLE);
		return this;
	}
}
