/*
 * Links a row checkbox to the tree item it shows. A real change updates the item and its
 * ancestors, refreshes the adapters and then notifies the listener.
 */
package gallalix;

import android.widget.CompoundButton;

public class TrashCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TrashCategoryAdapter adapter;
    TrashTreeItem item;

    public TrashCheckListener(TrashCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    public void onCheckedChanged(CompoundButton view, boolean checked) {
        // Skips a listener not yet bound and a callback matching the item's state.
        if (this.item != null && this.item.isChecked() != checked) {
            this.item.setChecked(checked, true);
            this.adapter.notifyGroupsChanged();
            this.adapter.changeListener.onDataChanged();
        }

    }
}
