package gallalix;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

/**
 * 扫描项基类.
 */
public abstract class ScanCategory {
	
	/** 包名白名单. */
	static HashSet whitelist;

	static {
		whitelist = new HashSet();
		whitelist.add("com.daldato.optimizer.cleanduplay");
		whitelist.add("com.daldato.optimizer.duplay");
		whitelist.add("com.daldato.dxbs");
		whitelist.add("com.daldato.dxbs.paid");
		whitelist.add("com.daldato.powermanager");
		whitelist.add("com.duapps.cleanmaster");
		whitelist.add("com.duapps.dulauncher");
	}

	protected Context context;

	protected TrashScanner scanner;

	protected ScanProgress progress;

	protected TrashStore result;

	/**
	 * 退出扫描标志.
	 */
	protected volatile boolean stopped = false;

	/**
	 * 停止状态
	 */
	protected boolean done = false;

	public ScanCategory(Context context, TrashScanner scanner) {
		this.context = context;
		this.scanner = scanner;
		this.result = this.scanner.getResult();
		this.progress = this.scanner.getProgress();
	}

	/**
	 * 扫描.
	 * 
	 * @param progress
	 */
	public abstract void scan(int progress);

	/**
	 * 设置终止标志.
	 */
	public void stop() {
		// Resets done, so isStopped() returns false until a scan sets it again.
		this.stopped = true;
		this.done = false;
	}

	/**
	 * 将 paramInt1 分成 paramInt3 份，返回第 paramInt2 份的大小
	 * 
	 * @param paramInt1
	 * @param paramInt2
	 * @param paramInt3
	 * @return
	 */
	public static int splitCount(int paramInt1, int paramInt2, int paramInt3) {
		// Example: splitCount(10, i, 3) gives 3, 3, 4. The last part takes the rounding remainder,
		// so the parts sum to paramInt1.
		if (paramInt1 <= 0) {
			return 0;
		}
		if ((paramInt3 <= 0) || (paramInt2 >= paramInt3)) {
			return 0;
		}
		if (paramInt2 < paramInt3 - 1) {
			return (paramInt2 + 1) * paramInt1 / paramInt3 - paramInt2
					* paramInt1 / paramInt3;
		}
		return paramInt1 - (paramInt3 - 1) * paramInt1 / paramInt3;
	}

	/**
	 * 按各路径下的文件数分配进度.
	 * 
	 * @param paramString
	 * @param paramArrayOfString
	 * @param paramInt1
	 * @return
	 */
	public static int[] splitFiles(String paramString,
			String[] paramArrayOfString, int paramInt1) {
		// Returns null for no paths or a zero total.
		if ((paramArrayOfString == null) || (paramArrayOfString.length < 1)
				|| (paramInt1 == 0)) {
			return null;
		}
		int[] ret = new int[paramArrayOfString.length];
		if (paramArrayOfString.length == 1) {
			ret[0] = paramInt1;
		} else {
			int j = 0;
			for (int i = 0; i < paramArrayOfString.length; ++i) {
				File f;
				if (paramString == null) {
					f = new File(paramArrayOfString[i]);
				} else
					f = new File(paramString, paramArrayOfString[i]);
				// Weights are the child count for a directory, 1 for a file or empty directory,
				// and 0 for a missing path.
				if (f.exists()) {
					if (f.isDirectory()) {
						String[] arrayOfString = f.list();
						if ((arrayOfString != null) && (arrayOfString.length > 0)) {
							ret[i] = arrayOfString.length;
							j += ret[i];
						} else {
							ret[i] = 1;
							++j;
						}
					} else {
						ret[i] = 1;
						++j;
					}
				} else {
					ret[i] = 0;
				}
			}
			int i = 0;
			for (int j1 = 0; j1 < paramArrayOfString.length; ++j1) {
				if (j1 >= paramArrayOfString.length - 1)
					continue;
				// Scales each share by total/sum. If every path is missing, j is 0 and these
				// shares are 0, so the last path takes the whole total.
				ret[j1] = (j == 0) ? 0 : (ret[j1] * paramInt1 / j);
				i += ret[j1];
			}

			// The last path takes the remainder, so the shares sum to paramInt1.
			ret[(paramArrayOfString.length - 1)] = (paramInt1 - i);
		}

		return ret;
	}

	/**
	 * 判断是否完成.
	 * 
	 * @return
	 */
	public boolean isStopped() {
		return this.done;
	}
}
