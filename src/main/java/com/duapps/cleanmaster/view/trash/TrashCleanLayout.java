/*
 * Lets the user drag the result list's top margin between zero and its expanded value. Drags are
 * taken over only once a scan is done, no clean or header animation is running, and the list is
 * visible. A down event records the start point; moves past the touch slop decide whether to take
 * the gesture; the margin then follows the finger, and on release it snaps to the nearer end with
 * a 200 ms animation. Whether the list is at its top is reported through setListAtTop.
 */
package com.duapps.cleanmaster.view.trash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.cleanmaster.R;
import com.nineoldandroids.animation.ValueAnimator;

import gallalix.LayoutAnimListener;
import gallalix.ListScrollListener;
import gallalix.MarginAnimListener;
import gallalix.TextSizeUtils;

/**
 * The main screen's body: the circle header with the result list over it. Once a scan has
 * finished, dragging the list up collapses the header and dragging it down from the top of the
 * list brings the header back.
 */
public class TrashCleanLayout extends RelativeLayout {
    private ExpandableListView listView;
    private TextView tipsView;
    private boolean scanFinished;
    private boolean cleaning;
    /**
     * True while the margin is animated; a release sets it, and only setIsShrink or
     * updateListLayout clear it.
     */
    private boolean shrinking;
    /**
     * Starts true, so a freshly shown list counts as being at its top.
     */
    private boolean listAtTop = true;
    private boolean collapsed;
    private boolean dragging;
    private float downY;
    private int downTopMargin;
    /**
     * The list's top margin while the header is fully open; it caps the drag and is the target
     * when snapping open.
     */
    private int expandedTopMargin;
    /**
     * Vertical movement in pixels that must pass before the drag is taken from the list.
     */
    private final int touchSlop;

    public TrashCleanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ExpandableListView) findViewById(R.id.list);
        tipsView = (TextView) findViewById(R.id.trash_size_tips_tv);
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    /**
     * These static accessors give code outside the class the live list and its params; a changed
     * margin shows only after setLayoutParams.
     */
    public static RelativeLayout.LayoutParams getListLayoutParams(TrashCleanLayout layout) {
        return (RelativeLayout.LayoutParams) layout.listView.getLayoutParams();
    }

    public static ExpandableListView getListView(TrashCleanLayout layout) {
        return layout.listView;
    }

    public static void setListAtTop(TrashCleanLayout layout, boolean atTop) {
        layout.listAtTop = atTop;
    }

    public void setTipsSize(long size) {
        tipsView.setText(getContext().getString(R.string.trash_clean_size_tips, TextSizeUtils.formatSize(size)));
    }

    public void setIsScanFinished(boolean finished) {
        scanFinished = finished;
    }

    public void setIsCleaning(boolean isCleaning) {
        cleaning = isCleaning;
    }

    public void setIsShrink(boolean shrink) {
        shrinking = shrink;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Applies the list's params (null keeps the current ones) and sets whether the header is being
     * animated, which blocks dragging.
     */
    public void updateListLayout(RelativeLayout.LayoutParams params, boolean shrink) {
        if (params != null) {
            listView.setLayoutParams(params);
        }
        shrinking = shrink;
    }

    private boolean canDrag() {
        return scanFinished && !cleaning && !shrinking && listView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // The margin at the down event is the base that the finger's offset is added to.
            downTopMargin = getListLayoutParams(this).topMargin;
            // Recorded only while open, so a collapsed layout keeps the open margin to snap back
            // to.
            if (!collapsed) {
                expandedTopMargin = downTopMargin;
            }
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Up collapses an open header; down opens a collapsed one when the list is at its top.
            dragging = (dy < -touchSlop && !collapsed) || (dy > touchSlop && collapsed && listAtTop);
        }
        // With a slop of 16, a move of -10 px stays with the list, while -20 px on an open header
        // starts the drag and takes the rest of the gesture.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // Clamped to between 0 and expandedTopMargin; e.g. with expanded 300 and a down at 300, a
        // finger 120 px higher gives 180, and 400 px higher gives 0.
        int margin = Math.max(0, Math.min(expandedTopMargin, downTopMargin + (int) (ev.getY() - downY)));
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getListLayoutParams(this).topMargin = margin;
            // The params are set again so the changed margin gets laid out.
            listView.setLayoutParams(getListLayoutParams(this));
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Snaps to the nearer end: with expanded 300, a release at 140 collapses (140 < 150)
            // and one at 160 reopens.
            collapsed = margin < expandedTopMargin / 2;
            ValueAnimator animator = ValueAnimator.ofFloat(margin, collapsed ? 0 : expandedTopMargin);
            animator.setDuration(200);
            animator.addUpdateListener(new MarginAnimListener(this));
            animator.addListener(new LayoutAnimListener(this));
            // Blocks new drags until the shrink flag is cleared from outside.
            shrinking = true;
            animator.start();
        }
        // While dragging, every event is consumed here and none reaches the list.
        return true;
    }
}
