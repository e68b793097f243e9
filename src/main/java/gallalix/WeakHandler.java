/*
 * A Handler that holds its owner only weakly and passes each message to onMessageReceived while
 * the owner is still usable. Messages are dropped once the owner has been collected, when a
 * support Fragment owner has no activity, or when the owning or host Activity is finishing; other
 * owner types always receive them.
 */
package gallalix;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public abstract class WeakHandler extends Handler {
  private static Class fragmentClass;

  private static Method getActivityMethod;

  static {
    // The class is looked up without being initialised; if it is absent both fields are null and
    // the fragment check is skipped.
    try {
      fragmentClass =
          Class.forName("android.support.v4.app.Fragment", false, Thread
              .currentThread().getContextClassLoader());
      getActivityMethod = fragmentClass.getDeclaredMethod("getActivity");
    } catch (Exception e) {
      e.printStackTrace();
      fragmentClass = null;
      getActivityMethod = null;
    }
  }

  private final WeakReference reference;

  public WeakHandler(Object object) {
    super();
    this.reference = new WeakReference(object);
  }

  @Override
  public void handleMessage(Message msg) {
    Object object = reference.get();
    if (object == null) {
      return;
    }
    Activity activity = null;
    if (fragmentClass != null && fragmentClass.isInstance(object)) {
      // support Fragment: use its host activity, skip if detached
      try {
        activity = (Activity)getActivityMethod.invoke(object);
        if (activity == null) {
          return;
        }
      } catch (Exception e) {
        // If the reflective call fails, activity stays null and the message is still delivered.
        activity = null;
      }
    } else if (object instanceof Activity) {
      activity = (Activity)object;
    }
    boolean valid = true;
    if (activity != null && activity.isFinishing()) {
      valid = false;
    }
    if (valid) {
      onMessageReceived(object, msg);
    }
  }

  protected abstract void onMessageReceived(Object object, Message msg);
}
