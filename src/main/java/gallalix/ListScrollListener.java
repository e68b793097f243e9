/*
 * Scroll listener that tracks whether the layout's list sits at its very top and stores that flag
 * on the layout.
 */
package gallalix;

import android.view.View;
import android.widget.AbsListView;

import com.duapps.cleanmaster.view.trash.TrashCleanLayout;

/**
 * 列表滑动监听
 */
public class ListScrollListener implements AbsListView.OnScrollListener {

	final TrashCleanLayout layout;

	/**
	 * 默认构造函数
	 * @param trashCleanLayout
	 */
	public ListScrollListener(TrashCleanLayout trashCleanLayout) {
		this.layout = trashCleanLayout;
	}

	/**
	 * 滑动状态变化时触发
	 */
	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {

	}

	/**
	 * 滑动时触发
	 */
	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// The list counts as at the top only when item 0 is first and its row starts exactly at y
		// = 0. If the first row is partly scrolled, the flag keeps its previous value.
		if(firstVisibleItem==0){
			View firstChild = TrashCleanLayout.getListView(layout).getChildAt(0);
			if(firstChild!=null && firstChild.getTop()==0){
				TrashCleanLayout.setListAtTop(layout,true);
			}
		}else{
			// Any other first visible position means the list has left the top.
			TrashCleanLayout.setListAtTop(layout,false);
		}
	}
}
