package gallalix;

import android.content.Context;

import com.duapps.cleanmaster.DCApp;

import java.util.List;

/**
 * 类说明: 垃圾扫描实体管理类
 */
public class TrashManager {

	/**
	 * 单例对象
	 */
	private static volatile TrashManager instance = null;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 扫描对象
	 */
	private TrashScanner trashScanner = null;

	/**
	 * 扫描内容类型
	 */
	private TrashType[] types = { TrashType.APK_FILE, TrashType.APP_CACHE,
			TrashType.APP_MEM, TrashType.UNINSTALLED_APP,
			TrashType.APP_TRASH_FILE };

	/**
	 * log tag
	 */
	private static final String TAG = null;

	/**
	 * 获取实例
	 * 
	 * @return
	 */
	public static TrashManager getInstance() {
		// Every call takes the class lock, not only the first one.
		synchronized(TrashManager.class){
			if(instance==null){
				instance = new TrashManager(DCApp.getInstance());
			}
		}
		return instance;
	}

	/**
	 * 构造方法.
	 * 
	 * @param ctx
	 *            上下文
	 */
	private TrashManager(Context ctx) {
		// Stores the application context, so no short-lived context is held by the singleton.
		context = ctx.getApplicationContext();
	}

	/**
	 * 开始扫描
	 * 
	 * @param listener
	 *            扫描进度通知接口
	 * @param scanFilesystem
	 *            为 true 时保留扫描对象，否则记录扫描时间
	 * @return TrashScanner
	 */
	public TrashScanner startScan(ScanListener listener, boolean scanFilesystem) {
		TrashScanner scanner = new TrashScanner(types);
		// Only filesystem scans keep the scanner. Other scans record the scan time instead.
		if (scanFilesystem) {
			trashScanner = scanner;
		} else {
			CleanerPrefs.setLastScanTime(DCApp.getInstance(),
					System.currentTimeMillis());
		}
		scanner.startScan(listener, scanFilesystem);
		return scanner;
	}

	/**
	 * 根据卸载的应用包名获取其残留文件痕迹
	 * 
	 * @param pkgName
	 * 
	 * @return 卸载应用的残留信息
	 */
	@SuppressWarnings("rawtypes")
	public List getRecords(String pkgName) {
		// 外部存储设备集合
		String[] paths = FileStorageUtils.getStorageVolumePaths(context);
		UninstalledAppFinder residueFinder = new UninstalledAppFinder(context,
				pkgName, paths);
		return residueFinder.findResidues();
	}

	/**
	 * check the date when last scan and show notification accordingly.
	 * */
	public void checkAndRefresh() {
		long last = CleanerPrefs.getLastScanTime(context);
		// Does nothing if no scan was ever recorded.
		if (last > 0) {
			long now = System.currentTimeMillis();
			last = now - last;
			// A notification needs both more than 24 hours since the last scan and more than 24
			// hours since the last notice.
			if (last > 86400000L) {
				last = now - CleanerPrefs.getLastScanNotifyTime(context);
				if (last > 86400000L) {
					// 超过24小时进行提醒, type = 1
					CleanNotificationManager.getInstance(context)
					.showNotification(context, 1);
				}
			}
		}
	}

}
