/*
 * Quick-action item that also shows a count. bindView collects the icon, title and count views of
 * an inflated layout into a QuickActionCountViews kept through a weak reference. refresh then
 * copies the stored values into those views, and passing null unbinds. Setters only store values,
 * so they reach the views on the next bindView.
 */
package gallalix;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.cleanmaster.R;

import java.lang.ref.WeakReference;

public class QuickActionCountItem extends QuickActionItem {
	private Drawable iconDrawable = null;
	private String title = null;
	private String countText = null;
	private Drawable secondaryIcon = null;
	private boolean clickable = true;
	private View.OnClickListener clickListener;
	/**
	 * A weak reference, so the item does not keep the bound views alive; getCountViews returns
	 * null once they are collected.
	 */
	private WeakReference viewRef;

	public QuickActionCountItem() {

	}

	@Override
	public void bindView(View view) {
		if (view == null) {
			this.viewRef = null;
		} else {
			QuickActionCountViews views = new QuickActionCountViews(this);
			views.root = view;
			views.icon = (ImageView) view.findViewById(R.id.quickaction2_icon);
			views.titleView = (TextView) view.findViewById(R.id.quickaction2_title);
			views.countView = (TextView) view.findViewById(R.id.quickaction_count);
			this.viewRef = new WeakReference(views);
			refresh();
		}
	}

	private void refresh() {
		QuickActionCountViews views = getCountViews();
		if (views != null) {
			if (this.iconDrawable != null) {
				views.icon.setImageDrawable(this.iconDrawable);
			}

			if (this.title != null) {
				views.titleView.setText(this.title);
			}

			if (this.countText != null) {
				views.countView.setText(this.countText);
			}
			// The count view is made visible on every refresh, whether or not countText is set.
			views.countView.setVisibility(View.VISIBLE);
			// A non-clickable item clears the listener, focus and clickability, so a reused view
			// does not keep earlier settings.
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

	public QuickActionCountViews getCountViews() {
		return this.viewRef != null
		? (QuickActionCountViews) this.viewRef.get()
		: null;
	}

	/**
	 * This class keeps its own private title and listener, so the QuickActionItem fields stay
	 * unset for it.
	 */
	@Override
	public void setTitle(String titleText) {
		this.title = titleText;
	}

	@Override
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
}
