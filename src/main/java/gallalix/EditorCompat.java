/*
 * Saves preference edits with apply when the Editor class has it, found once by reflection, and
 * otherwise with commit.
 */
package gallalix;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * 兼容旧版本使用Editor的apply()
 */
public class EditorCompat {
	
	private static Method applyMethod;
	
	static {
		try {
			applyMethod = SharedPreferences.Editor.class.getMethod("apply");
		} catch (NoSuchMethodException e) {
			applyMethod = null;
		}
		
		try {
			getStringSetMethod = SharedPreferences.class
					.getMethod("getStringSet", String.class, 
							Set.class);
			putStringSetMethod = SharedPreferences.Editor.class
					.getMethod("putStringSet", String.class, 
							Set.class);
		} catch (NoSuchMethodException e) {
			// Both become null if either lookup fails, even when getStringSet was found.
			getStringSetMethod = null;
			putStringSetMethod = null;
		}
	}
	
	public static void applyEditor(SharedPreferences.Editor editor) {
		// If apply is missing or its reflective call fails, the edit is still saved by commit.
		if (applyMethod != null) {
			try {
				applyMethod.invoke(editor);
				return;
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
		editor.commit();
	}
	
	/**
	 * Declared without an initializer after the static block, so the values assigned there are
	 * kept.
	 */
	private static Method getStringSetMethod;
    private static Method putStringSetMethod;
}
