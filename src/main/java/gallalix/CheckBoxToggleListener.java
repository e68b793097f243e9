/*
 * Click listener that flips the check state of its assigned checkbox.
 */
package gallalix;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener {
    CheckBox checkBox;

    public void onClick(View view) {
        this.checkBox.toggle();
    }
}
