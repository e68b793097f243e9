/*
 * Returns total PSS in kilobytes for the given pids, one entry per MemoryInfo that
 * ActivityManager.getProcessMemoryInfo returns, in the same order; the Context overload only
 * fetches the ActivityManager.
 */
package gallalix;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

public class ProcessMemory {
  /**
   * 获取指定进程集合的pss
   */
  public static int[] getProcessPss(Context context, int[] processPid) {
    ActivityManager am =
        (ActivityManager)context.getSystemService(
            Context.ACTIVITY_SERVICE);
    return getProcessPss(am, processPid);
  }

  public static int[] getProcessPss(ActivityManager am, int[] processPid) {
    Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(processPid);
    int[] memSizes = new int[memoryInfos.length];
    for (int i = 0; i < memoryInfos.length; i++) {
      memSizes[i] = memoryInfos[i].getTotalPss();
    }
    return memSizes;
  }
}
