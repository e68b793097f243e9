/*
 * Weakly held listener; inactive entries stay registered but dispatch skips them.
 */
package gallalix;

import java.lang.ref.WeakReference;

class ListenerRef {

	WeakReference listener;
	boolean inactive;
}
