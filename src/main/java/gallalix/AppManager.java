/*
 * Keeps an in-memory catalog of packages keyed by name, with uid indexes, and keeps it current
 * from package and external-storage broadcasts. The catalog is filled on first use under the lock
 * of the packages map, and each update also takes that lock. Each broadcast updates the catalog,
 * then posts an event to a private worker thread, where dispatch drops collected listeners and
 * calls the rest outside the lock. One process-wide instance is built on demand, and its receivers
 * start only after registerReceivers.
 */
package gallalix;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppManager {

	private Context context;
	private PackageManager packageManager;
	private String packageName;
	private Handler handler;
	private String locale;
	private AtomicBoolean registered;
	/**
	 * Package name to PackageEntry; this map and both uid indexes are guarded by synchronizing on
	 * this map.
	 */
	private HashMap packages;
	/**
	 * Uid to a HashSet of package names, since packages sharing a user id share one uid.
	 */
	private SparseArray packagesByUid;
	private HashMap uidByPackage;
	/**
	 * Uids owning at least one system package, recorded only during the full initial load.
	 */
	private HashSet systemUids;
	private BroadcastReceiver receiver = new AppManagerReceiver(this);
	private PackageListener listener;

	/**
	 * ListenerRef entries, guarded by the list's own lock; entries whose listener was collected
	 * are dropped during dispatch.
	 */
	private ArrayList listeners;

	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully constructed manager.
	 */
	private static volatile AppManager instance;

	private HandlerThread workerThread;

	private Drawable defaultIcon;

	/**
	 * Static bridge letting the receiver reach the private broadcast handler.
	 */
	static void receiveBroadcast(AppManager manager, Context context, Intent intent) {
		manager.handleBroadcast(context, intent);
	}

	static void deliverEvent(AppManager manager, AppEvent event) {
		manager.dispatchEvent(event);
	}

	@SuppressWarnings("unchecked")
	private AppManager(Context ctx) {
		this.context = ctx;
		this.packageManager = context.getPackageManager();
		this.packageName = context.getPackageName();
		this.registered = new AtomicBoolean(false);

		this.packages = new HashMap();
		this.packagesByUid = new SparseArray();
		this.uidByPackage = new HashMap();
		this.systemUids = new HashSet();
		this.listeners = new ArrayList();
		// Events posted to the handler run on this thread one at a time, in posting order.
		this.workerThread = new HandlerThread("AppManagerWorker");
		this.workerThread.start();
		this.handler = new Handler(workerThread.getLooper());
	}

	public static AppManager getInstance(Context context) {
		// DCL
		if (instance == null) {
			synchronized (AppManager.class) {
				if (instance == null) {
					// safe publish
					instance = new AppManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public void registerReceivers() {
		// The flag flips only once, so repeated calls never register the receiver twice.
		if (this.registered.compareAndSet(false, true)) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
			filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
			context.registerReceiver(receiver, filter);

			// Package broadcasts carry a package: data URI and need a filter with that scheme,
			// while external-apps broadcasts carry no data and would not match such a filter,
			// hence two registrations.
			IntentFilter pfilter = new IntentFilter();
			pfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			pfilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
			pfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			pfilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
			pfilter.addDataScheme("package");

			context.registerReceiver(receiver, pfilter);
		}
	}

	private void handleBroadcast(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)
				|| Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE
						.equals(action)) {
			onExternalAppsChanged(context, intent);
		} else {
			// For data "package:com.example.app" the scheme-specific part is "com.example.app".
			String pkg = URI.create(intent.getDataString()).getSchemeSpecificPart();
			// During an update the platform also sends REMOVED and ADDED with EXTRA_REPLACING set;
			// skipping those leaves the update reported once, as REPLACED.
			boolean replacing = intent.getBooleanExtra(
					Intent.EXTRA_REPLACING, false);
			int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
			if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
				onPackageAdded(pkg, uid);
			} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)
					&& !replacing) {
				onPackageRemoved(pkg, uid);
			} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
				onPackageReplaced(pkg, uid);
			} else if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
				onPackageChanged(pkg, uid);
			}
		}
	}

	public Drawable getDefaultIcon() {
		if (this.defaultIcon == null) {
			this.defaultIcon = context.getResources().getDrawable(
					android.R.drawable.sym_def_app_icon);
		}
		return this.defaultIcon;
	}

	/**
	 * Always called within synchronized block.
	 */
	private void loadPackages() {
		// A non-empty map counts as loaded, so only the first caller pays for the full query.
		if (this.packages.size() != 0) {
			return;
		}
		if (locale == null) {
			locale = context.getResources().getConfiguration().locale
					.toString();
		}
		// load installed packages
		List packageInfos = packageManager.getInstalledPackages(0);
		for (Object obj : packageInfos) {
			PackageInfo packageInfo = (PackageInfo) obj;
			PackageEntry packageEntry = new PackageEntry(context, packageInfo);
			this.packages.put(packageInfo.packageName, packageEntry);
			this.indexPackage(packageInfo.packageName, packageEntry, true);
		}
		// add packages that are only listed together with uninstalled ones
		packageInfos = packageManager.getInstalledPackages(
				PackageManager.GET_UNINSTALLED_PACKAGES);
		for (Object obj : packageInfos) {
			PackageInfo packageInfo = (PackageInfo) obj;
			if (!this.packages.containsKey(packageInfo.packageName)) {
				PackageEntry packageEntry = new PackageEntry(context,
						packageInfo);
				this.packages.put(packageInfo.packageName, packageEntry);
				this.indexPackage(packageInfo.packageName, packageEntry,
						true);
			}
		}
	}

	private void indexPackage(String packageName, PackageEntry packageEntry,
			boolean indexSystem) {
		int uid = packageEntry.getUid();
		// Entries with uid -1 stay in the catalog but are left out of every uid index.
		if (uid != -1) {
			HashSet packageNames = (HashSet) this.packagesByUid.get(uid);
			if (packageNames == null) {
				packageNames = new HashSet();
				this.packagesByUid.append(uid, packageNames);
			}
			packageNames.add(packageName);
			this.uidByPackage.put(packageName, uid);
			if (indexSystem && packageEntry.isSystem()) {
				this.systemUids.add(uid);
			}
		}
	}

	private void unindexPackage(String packageName, int uid) {
		HashSet packageNames = (HashSet) this.packagesByUid.get(uid);
		if (packageNames != null) {
			packageNames.remove(packageName);
		}
	}

	public ArrayList getPackages(boolean existsOnly, boolean enabledOnly) {
		ArrayList result = new ArrayList();
		// Loading and iteration happen under the catalog lock, so a broadcast cannot change the
		// map mid-walk; the returned list is new, but its entries are the shared live objects.
		synchronized (packages) {
			loadPackages();
			Iterator it = this.packages.values().iterator();
			while (it.hasNext()) {
				PackageEntry entry = (PackageEntry) it.next();
				// With existsOnly true and enabledOnly false, an entry whose archive is gone is
				// dropped while a disabled one is kept.
				if (!existsOnly || entry.sourceExists) {
					if (!enabledOnly || entry.isEnabled()) {
						result.add(entry);
					}
				}
			}
		}
		return result;
	}
	
	public ArrayList getAllPackages() {
		return getPackages(false, false);
	}

	public PackageEntry getPackage(String packageName, boolean existsOnly,
			boolean enabledOnly) {
		synchronized (packages) {
			loadPackages();
			PackageEntry entry = (PackageEntry) this.packages.get(packageName);
			if (entry != null) {
				if (existsOnly && !entry.sourceExists) {
					entry = null;
				} else if (enabledOnly && !entry.isEnabled()) {
					entry = null;
				}
			}
			return entry;
		}
	}
	
	public PackageEntry getPackage(String packageName) {
		return getPackage(packageName, false, false);
	}

	private void postEvent(AppEvent event) {
		// dispatch event on handler thread
		handler.post(new NotifyTask(this, event));
	}

	private void dispatchEvent(AppEvent event) {
		// Live listeners are copied under the lock and called after it is released, so a slow
		// listener does not hold up other users of the list.
		ArrayList listeners = new ArrayList();
		synchronized (this.listeners) {
			int i = 0;
			while (i < this.listeners.size()) {
				ListenerRef lref = (ListenerRef) this.listeners.get(i);
				AppEventListener listener = (AppEventListener) lref.listener
						.get();
				if (listener == null) {
					// unused listener
					this.listeners.remove(i);
					continue;
				}
				listeners.add(lref);
				i++;
			}
		}
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			ListenerRef lref = (ListenerRef) it.next();
			if (!lref.inactive) {
				AppEventListener listener = (AppEventListener) lref.listener
						.get();
				// The reference can clear between the copy and the call, so it is read again.
				if (listener != null) {
					listener.onEvent(event);
				}
			}
		}
	}

	/**
	 * Get PackageInfo from platform, returns null if it's not found.
	 */
	private PackageEntry loadPackageInfo(String packageName) {
		// Tries a plain lookup, then one that includes uninstalled packages; the result is null
		// only when both throw NameNotFoundException.
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, 0);
			return new PackageEntry(context, packageInfo);
		} catch (PackageManager.NameNotFoundException e) {
			try {
				PackageInfo packageInfo = packageManager.getPackageInfo(
						packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				return new PackageEntry(context, packageInfo);
			} catch (PackageManager.NameNotFoundException e1) {
			}
		}
		return null;
	}

	private void onPackageAdded(String pkg, int uid) {
		PackageEntry entry = loadPackageInfo(pkg);
		if (entry == null) {
			Logger.logError("AppManager",
					"Cannot get package info when added: " + pkg);
			return;
		}
		synchronized (packages) {
			// The full load must run before the put, since a non-empty map would make it skip and
			// leave the catalog holding one package.
			loadPackages();
			packages.put(pkg, entry);
			// Passing false keeps packages added later out of the system uid set.
			indexPackage(pkg, entry, false);
		}
		postEvent(PackageEvent.create(2, pkg, uid));
	}

	private void onPackageRemoved(String pkg, int uid) {
		synchronized (packages) {
			loadPackages();
			packages.remove(pkg);
			unindexPackage(pkg, uid);
			// The package listener runs synchronously while the catalog lock is held, before the
			// event is posted.
			if (listener != null) {
				listener.onPackageRemoved(pkg);
			}
		}
		postEvent(PackageEvent.create(3, pkg, uid));
	}

	private void onPackageReplaced(String pkg, int uid) {
		PackageEntry entry = loadPackageInfo(pkg);
		if (entry == null) {
			Logger.logError("AppManager", "Cannot get package info when replaced: " + pkg);
			return;
		}
		synchronized (packages) {
			loadPackages();
			// The new entry replaces the old one; the uid indexes are left as they were.
			packages.put(pkg, entry);
			if (listener != null) {
				listener.onPackageReplaced(pkg);
			}
		}
		postEvent(PackageEvent.create(4, pkg, uid));
	}

	private void onPackageChanged(String pkg, int uid) {
		PackageEntry entry = null;
		synchronized (packages) {
			// No full load happens here, so a package missing from the catalog, including when the
			// catalog was never loaded, is logged and skipped.
			entry = (PackageEntry) packages.get(pkg);
		}
		if (entry == null) {
			Logger.logError("AppManager", "Cannot get package info when changed: " + pkg);
			return;
		}
		// Refreshes the enabled flag in place on the shared entry, outside the catalog lock.
		entry.updateEnabledState();
		postEvent(PackageEvent.create(5, pkg, uid));
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private void onExternalAppsChanged(Context context, Intent intent) {
		String list[] = intent
				.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
		int uidList[] = intent.getIntArrayExtra(Intent.EXTRA_CHANGED_UID_LIST);
		if (list == null || list.length == 0 || uidList == null
				|| uidList.length == 0) {
			Logger.logVerbose("AppManager", "external apps changed, but no apps: "
					+ Arrays.toString(list) + ", uids: "
					+ Arrays.toString(uidList));
			return;
		}

		boolean available = Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE
				.equals(intent.getAction());
		synchronized (packages) {
			loadPackages();
			for (String pkg : list) {
				// Returning packages are reloaded and re-indexed; departing ones stay in the
				// catalog with sourceExists cleared, so existsOnly queries hide them until they
				// return.
				if (available) {
					PackageEntry entry = loadPackageInfo(pkg);
					if (entry != null) {
						packages.put(pkg, entry);
						indexPackage(pkg, entry, false);
					}
				} else {
					PackageEntry entry = (PackageEntry) packages.get(pkg);
					if (entry != null) {
						entry.sourceExists = false;
					}
				}
			}
		}
		// One event carries the whole batch, with the same arrays the broadcast supplied.
		ExternalAppsEvent event = new ExternalAppsEvent();
		event.type = 6;
		event.available = available;
		event.packageNames = list;
		event.uids = uidList;
		postEvent(event);
	}
}
