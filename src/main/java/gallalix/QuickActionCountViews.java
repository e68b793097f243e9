/*
 * Holds the views that QuickActionCountItem binds and refreshes, plus the item that created it.
 */
package gallalix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class QuickActionCountViews {
	final QuickActionCountItem owner;
	View root;
	ImageView icon;
	TextView titleView;
	TextView countView;

	QuickActionCountViews(QuickActionCountItem item) {
		owner = item;
	}
}
