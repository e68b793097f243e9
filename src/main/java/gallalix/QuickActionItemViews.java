/*
 * Holds the views that QuickActionItem binds and refreshes, plus the item that created it.
 */
package gallalix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class QuickActionItemViews {
	final QuickActionItem owner;
	View root;
	ImageView icon;
	TextView titleView;
	TextView tipView;

	QuickActionItemViews(QuickActionItem item) {
		owner = item;
	}
}
