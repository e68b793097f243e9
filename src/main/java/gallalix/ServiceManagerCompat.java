/*
 * Looks up system service binders by name through reflection on the hidden
 * android.os.ServiceManager class. The class and its getService method are resolved once, when
 * this class loads. If either cannot be found, the failure is logged and every lookup returns
 * null.
 */
package gallalix;

import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ServiceManagerCompat {
	private static Class serviceManagerClass;
	private static Method getServiceMethod;

	static {
		try {
			serviceManagerClass = Class.forName("android.os.ServiceManager",
					false, Thread.currentThread().getContextClassLoader());
			getServiceMethod = serviceManagerClass.getMethod("getService",
					new Class[] { String.class });
		} catch (ClassNotFoundException e) {
			Logger.logWarning("ServiceManagerCompat", "unexpected", e);
		} catch (NoSuchMethodException e) {
			Logger.logWarning("ServiceManagerCompat", "unexpected", e);
		}
	}

	public static IBinder getService(Object name) {
		if (getServiceMethod != null) {
			try {
				// getService is static, so the receiver is null; any failure, including a result
				// that fails the IBinder cast, is logged and yields null.
				Object service = getServiceMethod.invoke(null, name);
				return (IBinder) service;
			} catch (IllegalAccessException e) {
				Logger.logWarning("ServiceManagerCompat", "unexpected", e);
			} catch (InvocationTargetException e) {
				Logger.logWarning("ServiceManagerCompat", "unexpected", e);
			} catch (Exception e) {
				Logger.logWarning("ServiceManagerCompat", "unexpected", e);
			}
		}
		return null;
	}
}
