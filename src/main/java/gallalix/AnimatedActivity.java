/*
 * Activity base that fades out on finish when its launch intent sets extra.has_anim. Requests
 * through the standard transition override get the same fade, while overrideTransition passes a
 * custom pair straight to the platform.
 */
package gallalix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.duapps.cleanmaster.R;

public class AnimatedActivity extends FragmentActivity implements
		BackClickListener {

	private boolean hasAnimation = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasAnimation = getIntent().getBooleanExtra("extra.has_anim",
				hasAnimation);
	}

	protected boolean isAnimated() {
		return hasAnimation;
	}

	@Override
	public void finish() {
		super.finish();
		// The platform applies a pending transition only when it is set right after finish, so
		// this follows super.finish().
		if (isAnimated()) {
			playFadeTransition();
		}
	}

	/**
	 * Any requested transition is replaced by the fade transition.
	 */
	@Override
	@Deprecated
	public final void overridePendingTransition(int enterAnim, int exitAnim) {
		playFadeTransition();
	}

	/**
	 * animated transition.
	 */
	protected final void playFadeTransition() {
		// set pending animation.
		super.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	protected final void overrideTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	@Override
	public void onBack() {
		onBackPressed();
	}
}
