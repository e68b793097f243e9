/*
 * Expandable list that acts as its own expand and collapse listener and sizes itself to its
 * content. On expand its height becomes one group row plus one child row for each child of the
 * first group; on collapse it returns to WRAP_CONTENT. Row heights are read once in the
 * constructor, from dimensions and from measuring an inflated child row.
 */
package gallalix;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.duapps.cleanmaster.R;

/**
 * 可展开的列表的视图
 */
class TrashExpandableListView extends ExpandableListView implements
		ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

	/**
	 * 分组条目高度/ 子条目 高度/divider 的高度分割线
	 */
	private final int  itemHeight, childHeight, dividerHeight;
		
	TrashExpandableListView(Context context) {
		super(context, null, R.style.MyWidget_ExpandableListView_ForTrashClean);
        setSelector(android.R.color.transparent);
		Resources resources = context.getResources();
        itemHeight = resources.getDimensionPixelSize(R.dimen.list_item_height_second);
        dividerHeight = resources.getDimensionPixelSize(R.dimen.trash_clean_list_divider_height);

		LayoutInflater inflater = LayoutInflater.from(context);
        // The child row is inflated without a parent and measured with 0, 0, which are UNSPECIFIED
        // specs, so childHeight is its natural height.
        View child = inflater.inflate(R.layout.trash_clean_child_item, null);
		//测量子项的高度
		child.measure(0, 0);
		childHeight = child.getMeasuredHeight();
		setOnGroupCollapseListener(this);
		setOnGroupExpandListener(this);
	}

	public void onGroupCollapse(int groupPosition) {
		// The category's expanded flag is cleared on collapse only below API level FROYO.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			TrashCategoryAdapter exAdapter = (TrashCategoryAdapter) getExpandableListAdapter();
			TrashCategory group = (TrashCategory) exAdapter.getGroups().get(groupPosition);
			if (group instanceof ExpandableTrashCategory) {
				((ExpandableTrashCategory) group).expanded = false;
			}
		}
		// Falls back to AbsListView params when none are set yet.
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
		}
		params.height = AbsListView.LayoutParams.WRAP_CONTENT;
		setLayoutParams(params);
	}

	public void onGroupExpand(int groupPosition) {
		TrashCategoryAdapter exAdapter = (TrashCategoryAdapter) getExpandableListAdapter();
		// The height is based on group 0's children whatever groupPosition is; an adapter with no
		// groups makes get(0) throw.
		TrashCategory firstGroup = (TrashCategory) exAdapter.getGroups().get(0);
		int childCount = firstGroup.getChildren().size();

		ViewGroup.LayoutParams params = getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
		}
		//根据是否扩展分组重新布局列表的 高度
		params.height = itemHeight + childHeight * childCount;

		// With item height 60, child height 50 and 4 children, the height becomes 60 + 4 * 50 =
		// 260 px; dividerHeight is not added.
		setLayoutParams(params);
	}
}
