/*
 * Whenever the adapter's data changes, re-runs the list's expand handling for group 0 if it is
 * open, so the list height is refitted.
 */
package gallalix;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {
	final TrashExpandableAdapter adapter;

	AdapterChangeObserver(TrashExpandableAdapter ad) {
		adapter = ad;
	}

	@Override
	public void onChanged() {
		if (adapter.listView.isGroupExpanded(0)) {
			adapter.listView.onGroupExpand(0);
		}
	}
}
