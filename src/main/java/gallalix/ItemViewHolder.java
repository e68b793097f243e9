/*
 * Holds the views of one list row so an adapter can rebind a reused row without looking its views
 * up again. The fields are public and are filled in by the adapter.
 */
package gallalix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.cleanmaster.view.CheckBoxThreeStates;

/**
 * Adapter 视图持有器
 */
class ItemViewHolder {
	/**
	 * 子项布局
	 */
	public LinearLayout container;
	/**
	 * 按钮
	 */
	public CheckBoxThreeStates checkBox;
	/**
	 * 图片
	 */
	public ImageView icon ;
	/**
	 * 标题
	 */
	public TextView title;
	/**
	 * 大小
	 */
	public TextView sizeText;
	/**
	 * 箭头
	 */
	public View arrow ;
	/**
	 * 描述
	 */
	public TextView subtitle;
	/**
	 * 日期
	 */
	public TextView dateText;
	/**
	 * Shown or hidden for each group in TrashExpandableAdapter.getGroupView.
	 */
	public View divider;

	/**
	 * 指示器
	 */
	public ImageView indicator;

	public TrashCheckListener item;
}
