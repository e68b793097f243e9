/*
 * Quick-action entry whose icon, title, optional new-tip marker and click handling are applied to
 * a bound view. bindView looks up the views in the given layout, keeps them in a weakly held
 * QuickActionItemViews, and refresh copies the stored state into them; passing null unbinds.
 * Setters only store values, which take effect on the next bindView.
 */
package gallalix;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.cleanmaster.R;

import java.lang.ref.WeakReference;

public class QuickActionItem {
	private Drawable iconDrawable = null;
	private String title = null;
	private Drawable secondaryIcon = null;
	private boolean clickable = true;
	private View.OnClickListener clickListener;
	private boolean showNewTip = false;

	/**
	 * A weak reference, so the bound views can be collected; getViews then returns null and
	 * refresh does nothing.
	 */
	private WeakReference viewRef;

	private boolean hasNewTip() {
		return showNewTip;
	}

	public QuickActionItem() {

	}

	public void bindView(View view) {
		if (view == null) {
			this.viewRef = null;
		} else {
			QuickActionItemViews views = new QuickActionItemViews(this);
			views.root = view;
			views.icon = (ImageView) view.findViewById(R.id.quickaction2_icon);
			views.titleView = (TextView) view.findViewById(R.id.quickaction2_title);
			views.tipView = (TextView) view.findViewById(R.id.new_tip);
			this.viewRef = new WeakReference(views);
			refresh();
		}
	}

	private void refresh() {
		QuickActionItemViews views = getViews();
		if (views != null) {
			if (this.iconDrawable != null) {
				views.icon.setImageDrawable(this.iconDrawable);
			}

			if (this.title != null) {
				views.titleView.setText(this.title);
			}

			// refresh only makes the tip view visible and does not hide it.
			if (hasNewTip()) {
				views.tipView.setVisibility(View.VISIBLE);
			}

			// Clickable items get the stored listener plus focus and clickability; otherwise all
			// three are cleared on the root.
			if (this.clickable) {
				views.root.setOnClickListener(this.clickListener);
				views.root.setFocusable(true);
				views.root.setClickable(true);
				return;
			}

			views.root.setOnClickListener(null);
			views.root.setFocusable(false);
			views.root.setClickable(false);
		}
	}

	public QuickActionItemViews getViews() {
		return this.viewRef != null
		? (QuickActionItemViews) this.viewRef.get()
		: null;
	}

	public void setTitle(String titleText) {
		this.title = titleText;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
}
