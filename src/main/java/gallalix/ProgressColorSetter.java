/*
 * Stores each received colour in the activity's scanProgress field, which
 * TrashCleanAnimationCallback.getProgress reads back.
 */
package gallalix;

import com.duapps.cleanmaster.MainActivity;

public class ProgressColorSetter implements ColorListener {
	final MainActivity activity;

	public ProgressColorSetter(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onColorChanged(int i) {
		this.activity.scanProgress = i;
	}
}
