/*
 * Moves the expandable list's top margin as a float value animates: the distance from startValue,
 * times multiplier and cut to an int, is added to the saved margin, and the result is capped at
 * the trash_clean_list_margintop dimension.
 */
package gallalix;

import android.content.res.Resources;
import android.view.View;

import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.R;

public class TrashListMarginUpdater implements FloatCallback {
	final MainActivity activity;
	final int multiplier;
	final float startValue;

	public TrashListMarginUpdater(MainActivity mainActivity, float startValue, int multiplier) {
		this.activity = mainActivity;
		this.startValue = startValue;
		this.multiplier = multiplier;
	}

	@Override
	public void onFloatChange(float f) {
		// Does nothing while the list is not visible.
		if (this.activity.expandableList.getVisibility() == View.VISIBLE) {
			// Example: startValue 0, multiplier 100, f 0.5 and saved margin 20 give 70; with a
			// dimension of 60 the margin stays 60, while a result of 40 would be used as is.
			float savedTopMargin = (int) ((f - this.startValue) * this.multiplier) + MainActivity
					.getSavedTopMargin(this.activity);
			Resources resources = this.activity.getResources();
			int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.trash_clean_list_margintop);
			if (savedTopMargin < ((float) dimensionPixelSize)) {
				dimensionPixelSize = (int) savedTopMargin;
			}
			MainActivity.getTopLayoutParams(this.activity).topMargin = dimensionPixelSize;
			this.activity.expandableList.setLayoutParams(MainActivity.getTopLayoutParams(this.activity));
		}
	}
}
