/*
 * Checkbox that can hand a click to a pre-check listener instead of toggling, letting the caller
 * decide whether the state changes.
 */
package gallalix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class PreCheckBox extends CheckBox {

    /**
     * Consulted when a click arrives while the box is unchecked.
     */
    private PreCheckListener preCheckedListener = null;

    private PreCheckListener preUncheckedListener = null;

    public PreCheckBox(Context context) {
        super(context);
    }

    public PreCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        boolean ret = true;
        // When the matching listener is set, only that listener runs and super.performClick is
        // skipped. The state then does not toggle and no click listener fires, and true is
        // returned either way.
        if (!this.isChecked() && preCheckedListener != null) {
            preCheckedListener.onPreCheck();
        } else if (this.isChecked() && preUncheckedListener != null) {
            preUncheckedListener.onPreCheck();
        } else {
            ret = super.performClick();
        }

        return ret;
    }

    public void setOnPreCheckedListener(PreCheckListener preCheckedListener) {
        this.preCheckedListener = preCheckedListener;
    }

    private void setOnPreUnCheckedListener(PreCheckListener preUncheckedListener) {
        this.preUncheckedListener = preUncheckedListener;
    }
}
