/*
 * Forwards each colour passed to onColorChanged to the trash circle view as its shader colour.
 */
package gallalix;

import com.duapps.cleanmaster.MainActivity;

public class ShaderColorSetter implements ColorListener {
	final MainActivity activity;

	public ShaderColorSetter(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onColorChanged(int i) {
		MainActivity.getTrashCircleView(this.activity).setShaderColor(i);
	}
}
