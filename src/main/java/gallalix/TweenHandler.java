/*
 * Handler that runs ColorTweener transitions: each message 0 emits one interpolated colour and
 * reschedules itself until time runs out, then settles on the target and starts any pending
 * target.
 */
package gallalix;

import android.os.Handler;
import android.os.Message;

class TweenHandler extends Handler {
	final ColorTweener owner;
	
	TweenHandler(ColorTweener owner) {
		super();
		this.owner = owner;
	}
	
	// steps the color every 20 ms over a 1200 ms transition
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				long ms = System.currentTimeMillis();
				// The fraction is elapsed/1200; e.g. 300 ms after the start gives 0.25 of the way
				// from currentValue to targetValue.
				if (ms < 1200 + owner.startTime) {
					owner.listener.onColorChanged((Integer) owner.evaluator.evaluate(((float) (ms - owner.startTime)) / 1200.0f, Integer.valueOf(owner.currentValue), Integer.valueOf(owner.targetValue)));
					owner.handler.sendEmptyMessageDelayed(0, 20);
				} else {
					owner.listener.onColorChanged(owner.targetValue);
					owner.currentValue = owner.targetValue;
					
					if (owner.pendingValue != Integer.MIN_VALUE) {
						// A pending value equal to the target just reached is dropped. Otherwise
						// targetValue is cleared first, so setTarget starts a fresh transition
						// instead of storing the value as pending again.
						if (owner.pendingValue == owner.targetValue) {
							owner.pendingValue = owner.targetValue = Integer.MIN_VALUE;
						} else {
							owner.targetValue = Integer.MIN_VALUE;
							owner.setTarget(owner.pendingValue);
							owner.pendingValue = Integer.MIN_VALUE;
						}
					}
					else {
						owner.targetValue = Integer.MIN_VALUE;
					}
				}
				break;
		    default:
		    	break;
		}
	}
}
