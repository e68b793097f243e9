/*
 * Static settings: a core count that stays 1 until updateCpuCount runs, and a folder path under
 * external storage fixed when the class loads.
 */
package gallalix;

import android.os.Environment;

public class CleanerConfig {
	public static int cpuCount = 1;
	public final static String cleanerDir = Environment
			.getExternalStorageDirectory().getPath() + "/AndroidCleanMaster/";

	/*
	 * 更新CPU核数
	 */
	public static void updateCpuCount() {
		final Runtime runTime = Runtime.getRuntime();
		cpuCount = runTime.availableProcessors(); // 获取CPU内核数
	}
	
}
