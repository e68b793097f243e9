/*
 * Keeps the cleaner's settings in the default shared preferences: clean and scan timestamps, the
 * last cleaned package list, byte totals, rating-prompt flags, a random depth percentage and a few
 * user flags. Each getter falls back to a fixed default when its key was never written. Some
 * setters save through commit, others through EditorCompat.applyEditor.
 */
package gallalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * APP记录配置信息的存储帮助类
 */
public class CleanerPrefs {
	
	private static SharedPreferences prefs = null;
	
	/**
	 * Caches the default preferences from the first Context given; later Contexts are ignored.
	 */
	private static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return prefs;
	}
	
	//上次清理的时间
	public static void setLastCleanTime(Context context,long time) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("mem_trash_last_cleanned_time", time);
		// commit writes synchronously and returns only after the change is saved.
		editor.commit();
	}
	
	public static long getLastCleanTime(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getLong("mem_trash_last_cleanned_time", 0l);
	}
	
	//当前清理的列表
	public static void setLastCleanedPackages(Context context,List pkgNames) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		StringBuilder pkgs = new StringBuilder();
		// Appends a comma after each name, e.g. [a, b] is stored as "a,b,"; a non-String element
		// throws ClassCastException here.
		for(String pkg : (List<String>)pkgNames){
			pkgs.append(pkg).append(",");
		}
		editor.putString("mem_trash_last_cleanned_pkgs",pkgs.toString());
		editor.commit();
	}
	
	public static List getLastCleanedPackages(Context context) {
		SharedPreferences prefs = getPrefs(context);
		String pkgs = prefs.getString("mem_trash_last_cleanned_pkgs", null);
		if(pkgs!=null){
			// split drops trailing empty strings, so "a,b," reads back as [a, b]; a saved empty
			// list ("") reads back as one empty string.
			String[] pkgNames = pkgs.split(",");
			if(pkgNames!=null){
				return new ArrayList<String>(Arrays.asList(pkgNames));
			}
		}
		// null when no list was ever saved.
		return null;
	}

	//上次扫描的时间
	public static void setLastScanTime(Context context,long time) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("last_scan_time", time);
		editor.commit();
	}
	public static long getLastScanTime(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getLong("last_scan_time", 0l);
	}

	//上次进行扫描提醒的时间
	public static void setLastScanNotifyTime(Context context,long time) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("last_scan_notify_time", time);
		editor.commit();
	}
	public static long getLastScanNotifyTime(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getLong("last_scan_notify_time", 0l);
	}
	
	public static boolean isPersonalLanguage(Context context) {
		SharedPreferences prefs = getPrefs(context);
		// False when the key has never been stored.
		return prefs.getBoolean("presonal_language", false);
	}

	//垃圾清理累计清理的字节数
	public static void setTrashCleanTotal(Context context,long size) {
		SharedPreferences prefs = getPrefs(context);
		// Stores the given value as it is rather than adding to the previous total.
		EditorCompat.applyEditor(prefs.edit().putLong("trash_clean_total", size));
	}
	
	public static long getTrashCleanTotal(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getLong("trash_clean_total", 0);
	}
	
	//垃圾清理评分标记
	public static void setTrashCleanRateClick(Context context,boolean value) {
		SharedPreferences prefs = getPrefs(context);
		EditorCompat.applyEditor(prefs.edit().putBoolean("trash_clean_rate_click", value));
	}
	
	public static boolean isTrashCleanRateClick(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getBoolean("trash_clean_rate_click", false);
	}
	
	public static void setTrashCleanRateShow300m(Context context,boolean value) {
		SharedPreferences prefs = getPrefs(context);
		EditorCompat.applyEditor(prefs.edit().putBoolean("trash_clean_rate_show_300m", value));
	}
	
	public static boolean isTrashCleanRateShow300m(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getBoolean("trash_clean_rate_show_300m", false);
	}
	
	public static void setTrashCleanRateShow1g(Context context,boolean value) {
		SharedPreferences prefs = getPrefs(context);
		EditorCompat.applyEditor(prefs.edit().putBoolean("trash_clean_rate_show_1g", value));
	}
	
	public static boolean isTrashCleanRateShow1g(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getBoolean("trash_clean_rate_show_1g", false);
	}
	
	//垃圾清理5g以上累计清理的字节数
	public static void setTrashCleanTotal5g(Context context,long size) {
		// Kept under its own key, separate from trash_clean_total.
		SharedPreferences prefs = getPrefs(context);
		EditorCompat.applyEditor(prefs.edit().putLong("trash_clean_total_5g", size));
	}

	public static long getTrashCleanTotal5g(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getLong("trash_clean_total_5g", 0);
	}
	
	//垃圾清理计算深度50%-70%以内随机数,默认50%
	public static void randomizeTrashCleanDeep(Context context){
		SharedPreferences prefs = getPrefs(context);
		int seed = 50;
		Random rand=new Random();

		// nextInt(70) yields 0..69 and %21 maps it to 0..20, so the stored value is 50..70; e.g.
		// 45 gives 45%21=3, stored 53. Remainders 0..6 come from four draws each and 7..20 from
		// three, so lower values are slightly likelier.
		int randInt=rand.nextInt(70);
		seed = (randInt%21)+50;
		EditorCompat.applyEditor(prefs.edit().putInt("trash_clean_deep", seed));
	}
	
	public static String getTrashCleanDeepText(Context context) {
		SharedPreferences prefs = getPrefs(context);
		// Formats the stored percentage, 50 if never randomized, e.g. 53 becomes "53%".
		return prefs.getInt("trash_clean_deep", 50)+"%";
	}
	
	public static void setTrashCleanAllDefault(Context context,long size) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("trash_clean_all_default", size);
		editor.commit();
	}
	
	public static long getTrashCleanAllDefault(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getLong("trash_clean_all_default", 0l);
	}
	
	//加速推荐记录最后加速时间
	public static void setRecommendBooster(Context context,long time){
		SharedPreferences prefs = getPrefs(context);
		EditorCompat.applyEditor(prefs.edit().putLong("recommend_booster", time));
	}
	
	//加速推荐记录最后加速距离当前时间的毫秒数
	public static long getRecommendBoosterElapsed(Context context){
		SharedPreferences prefs = getPrefs(context);
		// Current time minus the stored time; when nothing was stored the base is 0, so the result
		// equals the current epoch milliseconds.
		return System.currentTimeMillis() - prefs.getLong("recommend_booster", 0l);
	}
	
	//记录用户是否勾选了
	public static void setUserCheck(Context context,boolean value){
		SharedPreferences prefs = getPrefs(context);
		EditorCompat.applyEditor(prefs.edit().putBoolean("user_check", value));
	}
	
	public static boolean isUserCheck(Context context){
		SharedPreferences prefs = getPrefs(context);
		// Defaults to true, unlike the other flags in this class, when no choice was stored.
		return prefs.getBoolean("user_check", true);
	}
}
