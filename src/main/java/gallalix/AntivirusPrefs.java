/*
 * Reads and writes int values in a private preference file, opened on first use and cached in a
 * static field; writes are saved through EditorCompat.applyEditor.
 */
package gallalix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * APP记录配置信息的存储帮助类
 */
public class AntivirusPrefs {
	
	private static SharedPreferences prefs = null;
	
	private static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			// Only the first caller's Context opens the file; later calls reuse it whatever
			// Context they pass.
			prefs = context.getSharedPreferences("antivirus_sdk_db_prefs", Context.MODE_PRIVATE);
		}
		return prefs;
	}
		
	public static void putInt(Context context, String key, int value) {
		SharedPreferences prefs = getPrefs(context);
		EditorCompat.applyEditor(prefs.edit().putInt(key, value));
	}
	
	public static int getInt(Context context, String key, int defValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getInt(key, defValue);
	}
}
