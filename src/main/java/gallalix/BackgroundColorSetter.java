/*
 * Applies each colour passed to onColorChanged as the background of the activity's whole layout.
 */
package gallalix;

import com.duapps.cleanmaster.MainActivity;

public class BackgroundColorSetter implements ColorListener {
	final MainActivity activity;

	public BackgroundColorSetter(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onColorChanged(int i) {
		MainActivity.getWholeLayout(this.activity).setBackgroundColor(i);
	}
}
