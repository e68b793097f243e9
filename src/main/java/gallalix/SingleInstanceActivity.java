/*
 * Activity base that, on create, finishes the earlier instance registered under the same concrete
 * class name and registers itself in its place. On destroy, it unregisters only if it is still the
 * registered instance.
 */
package gallalix;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class SingleInstanceActivity extends AnimatedActivity {
	
	private final String className;
	private static WeakHashMap instances = new WeakHashMap();

	public SingleInstanceActivity() {
		this.className = this.getClass().getName();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SingleInstanceActivity active = findInstance(className);
		if (active != null) {
			active.finish();
		}
		synchronized (instances) {
			instances.put(className, new WeakReference(this));
		}
	}
	
	private SingleInstanceActivity findInstance(String className) {
		WeakReference ref = (WeakReference) instances.get(className);
		return ref != null ? (SingleInstanceActivity) ref.get() : null;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SingleInstanceActivity active = findInstance(className);
		// This check stops an older instance, destroyed after its replacement registered, from
		// removing the newer entry.
		if (active == this) {
			synchronized (instances) {
				instances.remove(className);
			}
		}
	}

}
