/*
 * Adapter for the second-level expandable list. It reuses the base adapter's row binding, sets its
 * own group and child layouts, and adjusts divider, arrow and expand indicator for each group. It
 * registers an AdapterChangeObserver on itself, so data changes refit the list height for group 0.
 * notifyDataSetChanged is routed to refreshDirect.
 */
package gallalix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duapps.cleanmaster.R;

import java.util.List;

/**
 * 垃圾的可展开列表适配器
 */
public class TrashExpandableAdapter extends TrashCategoryAdapter {

	private boolean hideIndicator = false;
	final TrashExpandableListView listView;

	public void setHideIndicator(boolean b) {
		hideIndicator = b;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Every child uses one layout, so a single view type 0 is reported, matching the count of
		// 1 below.
		return 0;
	}

	@Override
	public int getChildTypeCount() {
		return 1;
	}

	TrashExpandableAdapter(Context context, List list,
			TrashChangeListener trashChangeListener,
			TrashCategoryAdapter parentAdapter,
			TrashExpandableListView trashExpandListview) {
		super(context, list, trashChangeListener, parentAdapter, null,trashExpandListview
				);
        // Set after super returns, these override the base layouts; getGroupView checks
        // groupLayoutRes to know that the indicator view exists.
        groupLayoutRes = R.layout.trash_clean_second_level_item;
        childLayoutRes = R.layout.trash_clean_child_item;
		listView = trashExpandListview;
		// Registered after listView is assigned, because the observer reads adapter.listView on
		// each change.
		registerDataSetObserver(new AdapterChangeObserver(this));
	}

	@Override
	ItemViewHolder createGroupViewHolder(View convertView) {
		ItemViewHolder holder = super.createGroupViewHolder(convertView);
        // Adds the indicator view, which getGroupView needs when the second-level group layout is
        // used.
        holder.indicator = (ImageView) convertView.findViewById(R.id.indicator);
		return holder;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View groupView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
		ItemViewHolder groupHolder = (ItemViewHolder) groupView.getTag();
		// The divider is shown by default and hidden again below when hideIndicator is set.
		groupHolder.divider.setVisibility(View.VISIBLE);
		groupHolder.arrow.setVisibility(View.GONE);
		// The arrow is visible only while the list reports this group as expanded.
		if(listView.isGroupExpanded(groupPosition)){
			groupHolder.arrow.setVisibility(View.VISIBLE);
		}
		else{
			groupHolder.arrow.setVisibility(View.GONE);
		}

		if(hideIndicator){
			groupHolder.divider.setVisibility(View.GONE);
		}
        if (groupLayoutRes == R.layout.trash_clean_second_level_item) {
			TrashCategory group = (TrashCategory) groups
					.get(groupPosition);
			List children = group.getChildren();
			// A group with no children hides the indicator but keeps its space (INVISIBLE).
			if (children == null || children.isEmpty()) {
				groupHolder.indicator.setVisibility(View.INVISIBLE);
			} else {
				groupHolder.indicator.setVisibility(View.VISIBLE);
				// The image is only set for ExpandableTrashCategory groups; other groups keep
				// whatever image the view already had.
				if (group instanceof ExpandableTrashCategory) {
					Drawable drawable;
					// The up arrow needs both the category's expanded flag and the list's own
					// state to say open; if either is false, the down arrow is shown.
					if (((ExpandableTrashCategory) group).expanded&&listView.isGroupExpanded(groupPosition)) {
        				drawable = context.getResources().getDrawable(
								R.drawable.list_indicator_up);
					} else {
        				drawable = context.getResources().getDrawable(
								R.drawable.list_indicator_down);
					}
					groupHolder.indicator.setImageDrawable(drawable);
				}
			}
		}
		return groupView;
	}

	/*
	 * 生成子项视图
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return getSimpleChildView(groupPosition, childPosition, isLastChild,
				convertView, parent);
	}

	public void notifyDataSetChanged() {
		// Callers of notifyDataSetChanged get the base class's refreshDirect instead of the
		// default notification.
		super.refreshDirect();
	}

}
