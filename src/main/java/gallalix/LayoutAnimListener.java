package gallalix;

import com.duapps.cleanmaster.view.trash.TrashCleanLayout;

/**
 * 布局动画监听器
 */
public class LayoutAnimListener extends TrashObserverAdapter {

	final TrashCleanLayout layout;

	public LayoutAnimListener(TrashCleanLayout trashCleanLayout) {
		this.layout = trashCleanLayout;
	}

	@Override
	public void onDetach(TrashObservable trashObservable) {
		super.onDetach(trashObservable);
		// Reapplies the list layout with false once the observable detaches.
		layout.applyListLayout(TrashCleanLayout.getListLayoutParams(layout),false);
	}
}
