/*
 * Click listener that runs an optional listener with the stored view and performs a click on an
 * optional wrapper view, in the order that listenerFirst selects.
 */
package gallalix;

import android.view.View;

final class ClickPairListener implements View.OnClickListener {
    final boolean listenerFirst;
    final View.OnClickListener listener;
    final View view;
    final View wrapperView;
    ClickPairListener(boolean listenerFirst, View.OnClickListener listener, View view, View wrapperView) {
    	this.listenerFirst = listenerFirst;
    	this.listener = listener;
    	this.view = view;
    	this.wrapperView = wrapperView;
    }
    
    @Override
    public void onClick(View v) {
        // When listenerFirst is true, the listener sees the click before the wrapper's own click
        // handler runs; otherwise the wrapper runs first. Null members are skipped.
        if (listenerFirst) {
            if (listener != null) {
                listener.onClick(view);
            }
            if (wrapperView != null) {
            	wrapperView.performClick();
            }
            return;
        }
        if (wrapperView != null) {
        	wrapperView.performClick();
        }
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
