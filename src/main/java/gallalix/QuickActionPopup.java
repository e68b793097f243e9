/*
 * Popup menu with an arrow that points at an anchor view or a given rect. Items are queued with
 * addItem and only become views in showAt. showAt inflates them, measures the content and chooses
 * a position above or below the target. It then places the matching arrow, picks an animation
 * style and shows the window.
 */
package gallalix;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.duapps.cleanmaster.R;

import java.util.ArrayList;

/**
 * 
 * 带箭头的弹出选择Popup
 */
public class QuickActionPopup extends BasePopup {

	private final Context context;

	private ScrollView scroller;
	private ViewGroup trackContainer;

	/**
	 * -1 hides every item's marker icon with GONE; any other value marks the item at that index.
	 */
	private int selectedPosition = -1;
	private boolean highlightAll = false;
	/**
	 * Pixels subtracted from the x position when the window is shown; read from the menu_left
	 * dimension.
	 */
	private int arrowOffset = 0;
	private ArrayList items = new ArrayList();

	private final View rootView;
	private final LayoutInflater inflater;
	private final ImageView arrowDownView;
	private final ImageView arrowUpView;
	
	/**
	 * 1 left, 2 right, 3 center, 4 reflect, 5 chosen from the arrow position; any other value sets
	 * no style.
	 */
	private int animationType;

	public QuickActionPopup(View anchor) {
		super(anchor);
		this.context = anchor.getContext();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(R.layout.quickaction_popup, null);
        arrowDownView = (ImageView) rootView.findViewById(R.id.quickaction2_arrow_down);
        arrowUpView = (ImageView) rootView.findViewById(R.id.quickaction2_arrow_up);

		setContentView(rootView);
        trackContainer = (ViewGroup) rootView.findViewById(R.id.quickaction2_tracks);
        scroller = (ScrollView) rootView.findViewById(R.id.quickaction2_scroller);
		
		// 5: 根据箭头位置自动选择动画
		animationType = 5;
		
		Resources res = context.getResources();
        arrowOffset = (int) res.getDimension(R.dimen.menu_left);

	}

	public void addItem(QuickActionItem action) {
		items.add(action);
	}


	public void showDefault(){
		showAt((Rect)null);
	}
	
	/**
	 * A null rect means the popup is placed against the anchor itself. Each call clears
	 * trackContainer and inflates the item views again.
	 */
	public void showAt(Rect rc) {
		show();

		// If the parent's global rect is non-empty and does not contain the anchor's global visible
		// rect, the parent becomes the anchor and its rect is used. Otherwise, or if the parent is
		// not a View, the anchor's global rect is used.
		if (null == rc) {
			rc = new Rect();

			View view = this.anchor;
			Rect visibleRect = new Rect();
			view.getGlobalVisibleRect(visibleRect);

			try {
				View parent = (View) view.getParent();
				parent.getGlobalVisibleRect(rc);
				if (!rc.isEmpty() && !rc.contains(visibleRect)) {
					// Replacing anchor here also changes the view that showAtLocation uses below.
					this.anchor = parent;
				} else {
					rc = visibleRect;
				}
			} catch (Exception ex) {
				// A detached anchor has a null parent, and the resulting NullPointerException also
				// ends up here.
				rc = visibleRect;
			}	
		}

		addItemViews();
	
		this.rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int popHeight = rootView.getMeasuredHeight();

		int popWidth = rootView.getMeasuredWidth();

		int screenWidth = windowManager.getDefaultDisplay().getWidth();

		int screenHeight = windowManager.getDefaultDisplay().getHeight();
	
		int popPosX;
		// With a 1080 px screen and a 400 px popup: a target at left 800 overflows (800 + 400 >
		// 1080), so x = 680. A target 600 wide starting at 100 centres the popup at 400 - 200 =
		// 200. A narrower target aligns x with its left edge.
		if (rc.left + popWidth > screenWidth) {
			popPosX = screenWidth - popWidth;
		} else if (rc.width() > popWidth) {
			popPosX = rc.centerX() - popWidth / 2;
		} else {
			popPosX = rc.left;
		}

		Resources res = context.getResources();
        int statusBarHeight = res.getDimensionPixelSize(R.dimen.status_bar_height);

		int showUpBorder = rc.top - statusBarHeight;
		int showDownBorder = screenHeight - rc.bottom;

		int popPosY;
		// true means more room above, so the popup opens upward; a tie opens downward.
		boolean direction = showUpBorder > showDownBorder;
		if (direction) {
			// With top 500, a 60 px status bar and a 300 px popup there are 440 px above, so y =
			// 200. If even that space is too small, the popup is pinned just below the status bar.
			if (popHeight > showUpBorder) {
				popPosY = statusBarHeight;
			} else {
				popPosY = rc.top - popHeight;
			}
		} else {
			popPosY = rc.bottom;
		}

		// Code 1 selects the down arrow (popup above the target) and 0 the up arrow. The x passed
		// is the target's centre relative to the popup's left edge.
		setArrowPosition(direction ? 1 : 0, rc.centerX() - popPosX);
		
		applyAnimation(screenWidth, rc.centerX(), direction);
 
		// Gravity 0 means no gravity, so x and y are offsets from the top-left; x is shifted left
		// by arrowOffset.
		this.popup.showAtLocation(this.anchor, 0, popPosX - arrowOffset, popPosY);

		this.popup.setFocusable(true);
	}


	private void applyAnimation(int screenWidth, int arrowPointX, boolean top) {
		int rootWidth = arrowUpView.getMeasuredWidth();
		// The up arrow's measured width serves as the arrow width, and defaultLeft is the arrow's
		// left edge when it is centred on arrowPointX.
		int defaultLeft = arrowPointX - rootWidth / 2;
		
		switch (this.animationType) {
		case 1: // 从左侧展开
            this.popup.setAnimationStyle(top ? R.style.Animations_PopUpMenu_Left
					: R.style.Animations_PopDownMenu_Left);
		
			break;

		case 2: // 从右侧展开
            this.popup.setAnimationStyle(top ? R.style.Animations_PopUpMenu_Right
					: R.style.Animations_PopDownMenu_Right);

			break;

		case 3: // 从中间展开
        	this.popup.setAnimationStyle(top ? R.style.Animations_PopUpMenu_Center
					: R.style.Animations_PopDownMenu_Center);
			break;

		case 4: // 反射效果
        	this.popup.setAnimationStyle(top ? R.style.Animations_PopUpMenu_Reflect
					: R.style.Animations_PopDownMenu_Reflect);
			
			break;

		case 5: // 根据箭头位置自动选择
			// Splits the screen into quarters. On a 1080 px screen, defaultLeft up to 270 picks
			// Left, 271 to 809 picks Center, and 810 or more picks Right.
			if (defaultLeft <= screenWidth / 4) {
        		this.popup.setAnimationStyle(top ? R.style.Animations_PopUpMenu_Left
						: R.style.Animations_PopDownMenu_Left);
			} else if (defaultLeft > screenWidth / 4
					&& defaultLeft < screenWidth / 4 * 3) {
        		this.popup.setAnimationStyle(top ? R.style.Animations_PopUpMenu_Center
						: R.style.Animations_PopDownMenu_Center);
			} else {
        		this.popup.setAnimationStyle(top ? R.style.Animations_PopUpMenu_Right
						: R.style.Animations_PopDownMenu_Right);
			}

			break;
		}
	}

	private void addItemViews() {

		this.trackContainer.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			LinearLayout container = null;
			QuickActionItem action = (QuickActionItem) items.get(i);

			// Count items use the layout that has a number field. Both branches set the marker
			// icon the same way, then let the item bind its own views.
			if (action instanceof QuickActionCountItem) {
				QuickActionCountItem countItem = (QuickActionCountItem) action;
        		container = (LinearLayout) inflater.inflate(R.layout.quickaction_item_with_number, null);

        		ImageView img = (ImageView) container.findViewById(R.id.quickaction2_icon);

				// Without a selection the icon takes no space (GONE). With one, the selected
				// index, or every row when highlightAll is set, shows it; the other rows hide it
				// but keep its space (INVISIBLE).
				if (selectedPosition == -1) {
					img.setVisibility(View.GONE);
				} else {
					if (highlightAll || (this.selectedPosition == i)) {
						img.setVisibility(View.VISIBLE);
					} else {
						img.setVisibility(View.INVISIBLE);
					}
				}
				countItem.bindView(container);
				this.trackContainer.addView(container);
			} else {

        		container = (LinearLayout) inflater.inflate(R.layout.quickaction_item, null);
        		ImageView img = (ImageView) container.findViewById(R.id.quickaction2_icon);

				if (selectedPosition == -1) {
					img.setVisibility(View.GONE);
				} else {
					if (highlightAll || (this.selectedPosition == i)) {
						img.setVisibility(View.VISIBLE);
					} else {
						img.setVisibility(View.INVISIBLE);
					}
				}
				action.bindView(container);
				this.trackContainer.addView(container);
			}
			
		}
	}
 
	/**
	 * 0 shows the up arrow and any other value the down arrow; the other arrow is hidden with
	 * INVISIBLE.
	 */
	private void setArrowPosition(int whichArrow, int requestedX) {
		ImageView showArrow = (whichArrow == 0) ? this.arrowUpView
				: this.arrowDownView;
		ImageView hideArrow = (whichArrow == 0) ? this.arrowDownView
				: this.arrowUpView;

		int arrowWidth = arrowUpView.getMeasuredWidth();
 
		showArrow.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow
				.getLayoutParams();

		// The margin centres the arrow on requestedX: a 40 px arrow at requestedX 200 gets 180. At
		// requestedX 40 or less the margin is fixed at 20.
		if (requestedX > arrowWidth) {
			param.leftMargin = requestedX - (arrowWidth / 2);
		} else {
			param.leftMargin = arrowWidth / 2;
		}
		hideArrow.setVisibility(View.INVISIBLE);
	}
}
