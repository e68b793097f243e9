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
	 * 将 total 分成 parts 份，返回第 index 份的大小
	 * 
	 * @param total
	 * @param index
	 * @param parts
	 * @return
	 */
	public static int splitCount(int total, int index, int parts) {
		// Example: splitCount(10, i, 3) gives 3, 3, 4. The last part takes the rounding remainder,
		// so the parts sum to total.
		if (total <= 0) {
			return 0;
		}
		if ((parts <= 0) || (index >= parts)) {
			return 0;
		}
		if (index < parts - 1) {
			return (index + 1) * total / parts - index
					* total / parts;
		}
		return total - (parts - 1) * total / parts;
	}

	/**
	 * 按各路径下的文件数分配进度.
	 * 
	 * @param parent
	 * @param names
	 * @param total
	 * @return
	 */
	public static int[] splitFiles(String parent,
			String[] names, int total) {
		// Returns null for no paths or a zero total.
		if ((names == null) || (names.length < 1)
				|| (total == 0)) {
			return null;
		}
		int[] ret = new int[names.length];
		if (names.length == 1) {
			ret[0] = total;
		} else {
			int weightSum = 0;
			for (int i = 0; i < names.length; ++i) {
				File f;
				if (parent == null) {
					f = new File(names[i]);
				} else
					f = new File(parent, names[i]);
				// Weights are the child count for a directory, 1 for a file or empty directory,
				// and 0 for a missing path.
				if (f.exists()) {
					if (f.isDirectory()) {
						String[] children = f.list();
						if ((children != null) && (children.length > 0)) {
							ret[i] = children.length;
							weightSum += ret[i];
						} else {
							ret[i] = 1;
							++weightSum;
						}
					} else {
						ret[i] = 1;
						++weightSum;
					}
				} else {
					ret[i] = 0;
				}
			}
			int i = 0;
			for (int k = 0; k < names.length; ++k) {
				if (k >= names.length - 1)
					continue;
				// Scales each share by total/sum. If every path is missing, weightSum is 0 and these
				// shares are 0, so the last path takes the whole total.
				ret[k] = (weightSum == 0) ? 0 : (ret[k] * total / weightSum);
				i += ret[k];
			}

			// The last path takes the remainder, so the shares sum to total.
			ret[(names.length - 1)] = (total - i);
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
