/*
 * Finds junk files under the given storage roots and reports them, with a byte total per category,
 * to the result and progress objects inherited from ScanCategory. The constructor turns each
 * requested file-based category into a checker and a zero total. A scan first adds thumbnail
 * folders. On Honeycomb and later it then runs one MediaStore query per category, splitting
 * parentMax among them; on older releases it walks the roots, giving directories to the
 * empty-folder checker and files to rootHandler. Every add method raises its category total, and
 * adds its item to result only while the scan has not been stopped.
 */
package gallalix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.mtp.MtpConstants;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.duapps.cleanmaster.DCApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JunkScanner extends ScanCategory {

	/**
	 * 用于扫描的目录
	 */
	private final String[] scanDirs;

	/**
	 * Categories scanned one by one, in the order passed to the constructor; only file-based ones,
	 * with THUMBNAIL taken out.
	 */
	private final ArrayList scanCategories = new ArrayList();

	/**
	 * Running byte total per category. The constructor seeds 0 for every file-based category,
	 * which each add method relies on because it unboxes the current value before adding.
	 */
	private final Map sizeByCategory = new HashMap();

	/**
	 * Set only when EMPTY_FOLDER is requested; scanFile hands it every directory it visits.
	 */
	private TrashChecker emptyFolderHandler;

	/**
	 * Non-null only when THUMBNAIL was requested, in which case scanCategories runs scanThumbnails
	 * first.
	 */
	private TrashType thumbnailCategory = null;

	/**
	 * Folder names under each root that are never reported as empty, matched by exact path. With
	 * root /sdcard, an empty /sdcard/Music is kept while an empty /sdcard/Music/old is not.
	 */
	static final String[] excludedEmptyDirNames = { "bluetooth", "usbStorage",
			"Music", "Ringtones", "Alarms", "Notifications", "Pictures",
			"Movies", "Download", "Podcasts", "DCIM" };

	/**
	 * Depth of the entry scanFile is visiting; direct children of a root are depth 1.
	 */
	int currentDepth;

	/**
	 * First checker for walked files: the type-checker chain with the large-file checker as next,
	 * or whichever one of the two exists, or null when neither does.
	 */
	private final TrashChecker rootHandler;

	/**
	 * Root currently walked by scanDirectories; ApkScanHandler resolves backup folder names
	 * against it.
	 */
	String currentDir;

	/**
	 * Lower-cased external storage path plus /android/data, or null when storage was not mounted
	 * at construction.
	 */
	private final String externalDataPath;

	public JunkScanner(Context context, TrashScanner trashScanner,
			String[] scanPaths, TrashType scanCategories[]) {
		super(context, trashScanner);

		if (scanPaths == null || scanPaths.length == 0) {
			throw new IllegalArgumentException("None dirs need be scanned");
		}

		scanDirs = scanPaths;

		TrashChecker largeFileHandler = null;
		List headHandlers = new ArrayList();
		for (TrashType curCategory : scanCategories) {
			// Categories that are not file-based get no total, no checker and no place in
			// scanCategories.
			if (curCategory.isFileBased()) {
				sizeByCategory.put(curCategory, Long.valueOf(0));
				this.scanCategories.add(curCategory);

				if (curCategory == TrashType.EMPTY_FOLDER) {
					emptyFolderHandler = new EmptyFolderChecker(this);
					continue;
				}
				if (curCategory == TrashType.THUMBNAIL) {
					thumbnailCategory = curCategory;
					// THUMBNAIL keeps its zero total for addThumbnailFolder but leaves the list,
					// so only scanThumbnails reports it.
					this.scanCategories.remove(curCategory);
					continue;
				}
				if (curCategory == TrashType.APK_FILE) {
					headHandlers.add(new ApkScanHandler(this));
					continue;
				}
				if (curCategory == TrashType.TEMP_FILE) {
					headHandlers.add(new TempFileChecker(this));
					continue;
				}
				if (curCategory == TrashType.LOG_FILE) {
					headHandlers.add(new LogFileChecker(this));
					continue;
				}
				// Kept out of headHandlers so it can be attached after the type checkers below.
				if (curCategory == TrashType.LARGE_FILE) {
					largeFileHandler = new LargeFileChecker(this);
					continue;
				}
				// Videos use NameMatchChecker during the walk, while scanVideoFiles covers them in
				// the MediaStore pass.
				if (curCategory == TrashType.VIDEO_FILE) {
					headHandlers.add(new NameMatchChecker(this));
					continue;
				}
			}
		}

		// The first head handler becomes the chain root and the rest are attached with addChild in
		// request order. Requesting APK_FILE then TEMP_FILE gives ApkScanHandler with a
		// TempFileChecker child.
		TrashChecker fileTypeHandlerChain = null;
		if (!headHandlers.isEmpty()) {
			fileTypeHandlerChain = (TrashChecker) headHandlers.get(0);

			for (int i = 1; i < headHandlers.size(); i++) {
				fileTypeHandlerChain
						.addChild((TrashChecker) headHandlers.get(i));
			}
		}

		// With both present, the large-file checker is set as next of the chain and the chain root
		// becomes rootHandler. With only the large-file checker it stands alone, and with neither
		// rootHandler is null.
		if (largeFileHandler != null) {
			if (fileTypeHandlerChain != null) {
				fileTypeHandlerChain.setNext(largeFileHandler);
				largeFileHandler = fileTypeHandlerChain;
			}
		} else {
			largeFileHandler = fileTypeHandlerChain;
		}

		rootHandler = largeFileHandler;

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			externalDataPath = (Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/android/data").toLowerCase();
		} else {
			externalDataPath = null;
		}
	}

	/**
	 * Thumbnail folders looked for under each root; the last entry is the root's own .thumbnails.
	 */
	private final static String[] thumbnailSubPaths = { "/DCIM/.thumbnails",
			"/Camera/.thumbnails", "/DCIM/Camera/.thumbnails",
			"/DCIM/camera/.thumbnails", "/.thumbnails",

	};

	/**
	 * Temp name patterns: any non-whitespace name ending in .tmp, and exactly thumbs.db.
	 */
	private static final String[] tempFilePatterns = { "\\S+\\.tmp",
			"thumbs\\.db" };

	/**
	 * Adds every existing thumbnail folder under every root, then the public DCIM .thumbnails on
	 * Froyo and later unless its absolute path was already added. With root /sdcard and DCIM at
	 * /sdcard/DCIM, the first loop finds /sdcard/DCIM/.thumbnails, so it is not added twice. Ends
	 * by reporting the THUMBNAIL total.
	 */
	@SuppressLint("NewApi")
	private void scanThumbnails() {
		File thumbDir;
		ArrayList dirsScanned = new ArrayList();
		for (String sdcard : scanDirs) {
			for (String thumbpath : thumbnailSubPaths) {

				thumbDir = new File(sdcard, thumbpath);

				if (thumbDir.exists() && thumbDir.isDirectory()) {
					addThumbnailFolder(thumbDir);
					dirsScanned.add(thumbDir.getAbsolutePath());
				}
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			File dcimDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			thumbDir = new File(dcimDir, ".thumbnails");

			if (thumbDir.exists() && thumbDir.isDirectory()
					&& !dirsScanned.contains(thumbDir.getAbsolutePath())) {
				addThumbnailFolder(thumbDir);
			}
		}
		progress.onTypeFinish(TrashType.THUMBNAIL,
				((Long) sizeByCategory.get(TrashType.THUMBNAIL)).longValue());

	}

	/**
	 * Adds one thumbnail folder as a selected but unchecked, hidden item, taking count and size
	 * from elements 0 and 1 of countFilesAndSize. The total grows even after a stop, but result
	 * gets the item only while not stopped.
	 */
	private void addThumbnailFolder(File dir) {
		TrashItem thumbnail = new TrashItem();
		thumbnail.type = TrashType.THUMBNAIL;
		thumbnail.path = dir.getAbsolutePath();
		thumbnail.selected = true;
		thumbnail.checked = false;
		thumbnail.visible = false;

		long fileSizeCount[] = FileStorageUtils.countFilesAndSize(dir, 20);
		thumbnail.count = (int) fileSizeCount[0];
		thumbnail.size = fileSizeCount[1];
		sizeByCategory.put(
				TrashType.THUMBNAIL,
				Long.valueOf(((Long) sizeByCategory.get(TrashType.THUMBNAIL))
						.longValue() + thumbnail.size));
		if (!stopped) {
			result.addItem(TrashType.THUMBNAIL, thumbnail);
		}
	}

	private final String videoExtensions[] = { ".wmv", ".avi", ".mkv", ".rmvb",
			".rm", ".xvid", ".mp4", ".3gp", ".mpg", ".flv", ".f4v", ".mpeg4" };

	/**
	 * Takes the extension from MimeTypeHelper, accepts lengths 3 to 6, lower-cases it and compares
	 * it to videoExtensions, whose entries include the dot. A returned .MP4 becomes .mp4 and
	 * matches; a null path or extension gives false.
	 */
	boolean isVideoFile(String path) {
		if (path != null) {
			String extension = MimeTypeHelper.getFileExtension(path);
			if (extension != null && extension.length() <= 6
					&& extension.length() >= 3) {
				extension = extension.toLowerCase();
				for (String ext : videoExtensions) {
					if (ext.equals(extension)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * done is true while scanCategories runs and is set back to false when it returns.
	 */
	@Override
	public void scan(int parentMax) {
		done = true;
		scanCategories(parentMax);
		done = false;
	}

	private void scanCategories(final int parentMax) {
		if (thumbnailCategory != null) {
			scanThumbnails();
		}

		// Every per-category query uses MediaStore.Files, which exists from Honeycomb on.
		// scanByHandlers returns true on every path, so on those releases the directory walk does
		// not follow it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (!scanByHandlers(parentMax)) {
				scanDirectories(parentMax);
			}
		} else {
			scanDirectories(parentMax);
		}

	}

	/**
	 * Category i of n gets the share splitCount(parentMax, i, n), and the matching query runs with
	 * it. A category without a query only reports that share with a null path. Each category's
	 * total is reported right after it, and nothing is reported if the scan was stopped before
	 * starting.
	 */
	private boolean scanByHandlers(int parentMax) {
		if (!stopped) {
			int categoryCount = scanCategories.size();
			for (int i = 0; i < categoryCount; i++) {
				int p = splitCount(parentMax, i, categoryCount);
				final TrashType category = (TrashType) scanCategories.get(i);
				if (category == TrashType.EMPTY_FOLDER) {
					scanEmptyFolders(p);
				} else if (category == TrashType.APK_FILE) {
					scanApkFiles(p);
				} else if (category == TrashType.TEMP_FILE) {
					scanTempFiles(p);
				} else if (category == TrashType.LOG_FILE) {
					scanLogFiles(p);
				} else if (category == TrashType.LARGE_FILE) {
					scanLargeFiles(p);
				} else if (category == TrashType.VIDEO_FILE) {
					scanVideoFiles(p);
				} else {
					progress.onProgress(p, null);
				}
				progress.onTypeFinish(
						category,
						((Long) sizeByCategory.get(category))
								.longValue());
			}
		}
		return true;
	}

	/**
	 * Selects external MediaStore rows whose mime type starts with video and adds those still on
	 * disk with the size MediaStore stores. A null cursor returns with no progress, and an empty
	 * one reports all of parentMax. Row i reports splitCount(parentMax, i, total) with its path.
	 * Any exception ends the category silently, and finally still closes the cursor.
	 */
	@SuppressLint("NewApi")
	private void scanVideoFiles(int parentMax) {
		Cursor cursor = null;
		try {

			cursor = DCApp.getInstance()
					.getContentResolver()
					.query(MediaStore.Files.getContentUri("external"),
							new String[] { MediaStore.Files.FileColumns.DATA,
									MediaStore.Files.FileColumns.SIZE },
							"mime_type like \"video%\"", null, null);
			if (cursor == null)
				return;
			int total = cursor.getCount();
			if (total == 0) {
				progress.onProgress(parentMax, null);
				return;
			}

			int i = 0;
			while (cursor.moveToNext()) {
				if (stopped)
					return;
				final String path = cursor.getString(0);
				final long size = cursor.getLong(1);
				File file = new File(path);
				if (file.exists()) {
					addVideoFile(file, path, size);
				}
				int p = splitCount(parentMax, i, total);
				progress.onProgress(p, path);
				i++;
			}
		} catch (Exception ex) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Same flow as scanVideoFiles for rows whose _size is at least 10485760; each existing file is
	 * added with its MediaStore size.
	 */
	@SuppressLint("NewApi")
	private void scanLargeFiles(int parentMax) {
		Cursor cursor = null;
		try {
			cursor = DCApp
					.getInstance()
					.getContentResolver()
					.query(MediaStore.Files.getContentUri("external"),
							new String[] { MediaStore.Files.FileColumns.DATA,
									MediaStore.Files.FileColumns.SIZE },
							"_size >= 10485760", null,
							null);
			if (cursor == null)
				return;
			int total = cursor.getCount();
			if (total == 0) {
				progress.onProgress(parentMax, null);
				return;
			}

			int i = 0;
			while (cursor.moveToNext()) {
				if (stopped)
					return;
				final String path = cursor.getString(0);
				final long size = cursor.getLong(1);
				File file = new File(path);
				if (new File(path).exists()) {
					addLargeFile(file, path, size);
				}
				int p = splitCount(parentMax, i, total);
				progress.onProgress(p, path);
				i++;
			}
		} catch (Exception ex) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Selects paths ending in .tmp or named thumbs.db, and only existing regular files are added,
	 * with their MediaStore size.
	 */
	@SuppressLint("NewApi")
	private void scanTempFiles(int parentMax) {
		Cursor cursor = null;
		try {

			cursor = DCApp
					.getInstance()
					.getContentResolver()
					.query(MediaStore.Files.getContentUri("external"),
							new String[] { MediaStore.Files.FileColumns.DATA,
									MediaStore.Files.FileColumns.SIZE },
							"_data like \"%.tmp\" or _data like \"%/thumbs.db\"",
							null, null);
			if (cursor == null)
				return;
			int total = cursor.getCount();
			if (total == 0) {
				progress.onProgress(parentMax, null);
				return;
			}

			int i = 0;
			while (cursor.moveToNext()) {
				if (stopped)
					return;
				final String path = cursor.getString(0);
				final long size = cursor.getLong(1);
				File file = new File(path);
				if (file.exists() && file.isFile()) {

					// A path starting with a kuwoDirNames folder under any root is skipped; the
					// first match ends both loops.
					boolean shouldIgnore = false;

					/**
					 * 如果文件位于酷我音乐的目录下,那么直接跳过
					 */
					for (String basepath : this.scanDirs) {
						for (String excludedPath : kuwoDirNames) {
							File f = new File(basepath, excludedPath);

							if (path.startsWith(f.getAbsolutePath())) {
								shouldIgnore = true;
								break;
							}
						}
						if (shouldIgnore) {
							break;
						}
					}
					if (!shouldIgnore) {
						addTempFile(path, size);
					}

				}

				int p = splitCount(parentMax, i, total);
				progress.onProgress(p, path);
				i++;
			}
		} catch (Exception ex) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Selects paths ending in .apk by binding the suffix into the like pattern. Unlike the other
	 * queries, progress is reported before the existence check, so missing files still advance it.
	 */
	@SuppressLint("NewApi")
	private void scanApkFiles(int parentMax) {
		Cursor cursor = null;
		try {
			cursor = DCApp
					.getInstance()
					.getContentResolver()
					.query(MediaStore.Files.getContentUri("external"),
							new String[] { MediaStore.Files.FileColumns.DATA },
							"_data like \"%\" || ?", new String[] { ".apk" },
							null);
			if (cursor == null)
				return;
			int total = cursor.getCount();
			if (total == 0) {
				progress.onProgress(parentMax, null);
				return;
			}

			int i = 0;
			while (cursor.moveToNext()) {
				if (stopped)
					return;
				final String path = cursor.getString(0);
				int p = splitCount(parentMax, i, total);
				progress.onProgress(p, path);
				i++;

				File f = new File(path);
				if (f.exists()) {

					// Skips a path starting with a backupDirNames folder under any root. With root
					// /sdcard, /sdcard/TitaniumBackup/a.apk is not added.
					boolean shouldIgnore = false;

					/**
					 * 通过检查是否是备份目录之一来判断是否应该忽略此apk文件
					 */
					for (String basepath : this.scanDirs) {
						for (String excludedPath : backupDirNames) {
							File scanDir = new File(basepath, excludedPath);

							if (path.startsWith(scanDir.getAbsolutePath())) {
								shouldIgnore = true;
								break;
							}
						}
						if (shouldIgnore) {
							break;
						}
					}
					if (!shouldIgnore) {
						addApkFile(f, path);
					}
				}
			}
		} catch (Exception ex) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Backup folder names resolved against a root to exclude APKs below them, used by both
	 * scanApkFiles and ApkScanHandler.
	 */
	public static final String backupDirNames[] = { ".android_secure",
			"OpenRecovery", "TitaniumBackup", "TitaniumBackup",
			"AndroidOptimizer" + "/" + "systembackup" + "/" };

	/**
	 * Selects FORMAT_ASSOCIATION rows whose parent column is 0. A folder counts as empty when
	 * list() returns null or no names, and it is added with File.length() as its size.
	 */
	@SuppressLint("NewApi")
	private void scanEmptyFolders(int parentMax) {
		Cursor cursor = null;
		try {
			cursor = DCApp
					.getInstance()
					.getContentResolver()
					.query(MediaStore.Files.getContentUri("external"),
							new String[] { MediaStore.Files.FileColumns.DATA },
							"format = ? and parent = 0",
							new String[] { Integer
									.toString(MtpConstants.FORMAT_ASSOCIATION) },
							null);
			if (cursor == null)
				return;
			int total = cursor.getCount();
			if (total == 0) {
				progress.onProgress(parentMax, null);
				return;
			}

			int i = 0;
			while (cursor.moveToNext()) {
				if (stopped)
					return;
				final String path = cursor.getString(0);
				File file = new File(path);
				if (file.exists()) {
					String subs[] = file.list();
					if (subs == null || subs.length == 0) {

						// Exact path equality, not a prefix, so only the listed folders themselves
						// are kept.
						boolean shouldIgnore = false;
						for (String basepath : this.scanDirs) {

							for (String excludedPath : excludedEmptyDirNames) {
								File f = new File(basepath, excludedPath);

								if (path.equals(f.getAbsolutePath())) {
									shouldIgnore = true;
									break;
								}
							}
							if (shouldIgnore) {
								break;
							}
						}
						if (!shouldIgnore) {
							addEmptyFolder(path, file.length());
						}
					}
				}
				int p = splitCount(parentMax, i, total);
				progress.onProgress(p, path);
				i++;
			}
		} catch (Exception ex) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Selects paths ending in .log and adds each one still on disk with its MediaStore size.
	 */
	@SuppressLint("NewApi")
	private void scanLogFiles(int parentMax) {
		Cursor cursor = null;
		try {
			cursor = DCApp
					.getInstance()
					.getContentResolver()
					.query(MediaStore.Files.getContentUri("external"),
							new String[] { MediaStore.Files.FileColumns.DATA,
									MediaStore.Files.FileColumns.SIZE },
							"_data like \"%\" || ?", new String[] { ".log" },
							null);
			if (cursor == null)
				return;
			int total = cursor.getCount();
			if (total == 0) {
				progress.onProgress(parentMax, null);
				return;
			}

			int i = 0;
			while (cursor.moveToNext()) {
				if (stopped)
					return;
				final String path = cursor.getString(0);
				final long size = cursor.getLong(1);
				if (new File(path).exists()) {
					addLogFile(path, size);
				}

				int p = splitCount(parentMax, i, total);
				progress.onProgress(p, path);
				i++;
			}
		} catch (Exception ex) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * 酷我音乐 缓存目录
	 */
	final static String kuwoDirNames[] = { "KuwoMusic"

	};

	/**
	 * Recursive walk used below Honeycomb. With no files under the roots it reports all progress
	 * and the current totals. With no checker at all it reports an empty path and zero totals.
	 * Otherwise splitFiles divides parentMax over the roots, and each root's share is divided over
	 * its entries.
	 */
	private void scanDirectories(int parentMax) {
		if (stopped)
			return;

		if (!FileStorageUtils.hasFiles(scanDirs)) {
			progress.onProgress(parentMax, null);
			for (TrashType type : (ArrayList<TrashType>) scanCategories) {
				progress.onTypeFinish(type, ((Long) sizeByCategory.get(type)).longValue());
			}
		} else if (rootHandler == null && emptyFolderHandler == null) {
			reportPath(null, parentMax);
			for (TrashType type : (ArrayList<TrashType>) scanCategories) {
				progress.onTypeFinish(type, 0);
			}
		} else {
			int rootCount = scanDirs.length;
			if (rootCount == 0) {
				progress.onProgress(parentMax, null);
			}

			int rootSplit[] = splitFiles(null, scanDirs, parentMax);

				for (int k = 0; k < rootCount; ++k) {
					// Must be set before this root is walked, because ApkScanHandler reads it.
					currentDir = scanDirs[k];
					File rootFile = new File(currentDir);
					int rootMax = rootSplit[k];
					String rootSubs[] = rootFile.list();

					if (rootSubs == null || rootSubs.length == 0) {
						progress.onProgress(rootMax, null);

						// Totals are reported only after the last root, so they include every
						// root's findings; a stop mid-walk returns before reporting them.
						if (k == rootCount - 1) { // report final size
							for (TrashType type : (ArrayList<TrashType>) scanCategories) {
								progress.onTypeFinish(type,
										((Long) sizeByCategory.get(type))
												.longValue());
							}
						}
					} else { // go through all files and directories

						int i = 0;
						for (String name : rootSubs) {
							if (stopped)
								return;
							i++;
							int count = splitCount(rootMax, i - 1,
									rootSubs.length);
							scanFile(new File(currentDir, name), 1, count,
									currentDir);
						}

						if (k == rootCount - 1) {
							for (TrashType type : (ArrayList<TrashType>) scanCategories) {
								progress.onTypeFinish(type,
										((Long) sizeByCategory.get(type))
												.longValue());
							}
						}
					}
				}
		}
	}

	/**
	 * A null file reports an empty path rather than null.
	 */
	private void reportPath(File file, int max) {

		String path = file == null ? "" : file.getAbsolutePath();
		progress.onProgress(max, path);
	}

	/**
	 * Depth-first. A directory goes to emptyFolderHandler before its children, and its share max
	 * is split among them. Files go to rootHandler. Only files and empty or unlistable directories
	 * report progress, so each leaf reports its own slice.
	 */
	private void scanFile(File file, int depth, int max, String root) {
		if (stopped)
			return;
		currentDepth = depth;
		if (file.isDirectory()) {
			if (emptyFolderHandler != null) {
				emptyFolderHandler.collect(file);
			}
			File subs[] = file.listFiles();
			if (subs != null && subs.length > 0) {
				int count = subs.length;
				for (int i = 0; i < count; ++i) {
					int p = splitCount(max, i, count);
					scanFile(subs[i], depth + 1, p, root);
				}
			} else {
				reportPath(file, max);
			}
		} else { // a file
			if (rootHandler != null) {
				rootHandler.collect(file);
			}
			reportPath(file, max);
		}
	}

	/**
	 * Adds one selected empty-folder item. The total grows even after a stop, but result gets the
	 * item only while not stopped.
	 */
	TrashItem addEmptyFolder(String path, long size) {
		TrashItem child = new TrashItem();
		child.type = TrashType.EMPTY_FOLDER;
		child.path = path;
		child.selected = true;
		child.size = size;
		child.count = 1;

		sizeByCategory.put(
				TrashType.EMPTY_FOLDER,
				Long.valueOf(((Long) sizeByCategory
						.get(TrashType.EMPTY_FOLDER)).longValue() + child.size));
		if (!stopped) {
			result.addItem(TrashType.EMPTY_FOLDER, child);
		}
		return child;
	}

	/**
	 * Same bookkeeping for a log file; selected is left as TrashItem sets it.
	 */
	final TrashItem addLogFile(String path, long size) {
		TrashItem child = new TrashItem();
		child.type = TrashType.LOG_FILE;
		child.path = path;
		child.count = 1;
		child.size = size;

		sizeByCategory.put(
				TrashType.LOG_FILE,
				Long.valueOf(((Long) sizeByCategory.get(TrashType.LOG_FILE))
						.longValue() + child.size));
		if (!stopped) {
			result.addItem(TrashType.LOG_FILE, child);
		}
		return child;
	}

	/**
	 * Builds the item from ScannedFileCache info for the path. Without cached info nothing is
	 * counted and null is returned, which ApkScanHandler passes on.
	 */
	TrashItem addApkFile(File file, String path) {
		TrashItem child = null;
		ScannedFile info = ScannedFileCache.getInstance().getFileInfo(path);
		if (info != null) {
			child = info.toTrashItem();
		}

		if (child != null) {
			sizeByCategory.put(TrashType.APK_FILE,
					Long.valueOf(((Long) sizeByCategory
							.get(TrashType.APK_FILE)).longValue() + child.size));
			if (!stopped) {
				result.addItem(TrashType.APK_FILE, child);
			}
		}

		return child;
	}

	/**
	 * Adds one temp file with the size the caller read from MediaStore.
	 */
	final TrashItem addTempFile(String path, long size) {
		TrashItem child = new TrashItem();
		child.type = TrashType.TEMP_FILE;
		child.path = path;
		child.size = size;
		child.count = 1;

		sizeByCategory.put(
				TrashType.TEMP_FILE,
				Long.valueOf(((Long) sizeByCategory.get(TrashType.TEMP_FILE))
						.longValue() + child.size));
		if (!stopped) {
			result.addItem(TrashType.TEMP_FILE, child);
		}
		return child;
	}

	/**
	 * Large files become ResidualTrashItem entries labelled with the file name, given a mime
	 * category from MimeTypeUtils, and left unchecked and hidden.
	 */
	TrashItem addLargeFile(File file, String path, long size) {
		ResidualTrashItem child = new ResidualTrashItem();
		child.type = TrashType.LARGE_FILE;
		child.label = file.getName();
		child.mimeCategory = MimeTypeUtils.getMimeCategory(child.label);
		child.path = path;
		child.count = 1;
		child.size = size;
		child.checked = false;
		child.visible = false;

		sizeByCategory.put(
				TrashType.LARGE_FILE,
				Long.valueOf(((Long) sizeByCategory.get(TrashType.LARGE_FILE))
						.longValue() + child.size));
		if (!stopped) {
			result.addItem(TrashType.LARGE_FILE, child);
		}

		return child;
	}

	/**
	 * Same as addLargeFile for videos, but with no mime category set.
	 */
	final TrashItem addVideoFile(File file, String path, long size) {
		ResidualTrashItem child = new ResidualTrashItem();
		child.type = TrashType.VIDEO_FILE;
		child.path = path;
		child.label = file.getName();
		child.path = path;
		child.count = 1;
		child.size = size;
		child.checked = false;
		child.visible = false;

		sizeByCategory.put(
				TrashType.VIDEO_FILE,
				Long.valueOf(((Long) sizeByCategory.get(TrashType.VIDEO_FILE))
						.longValue() + child.size));
		if (!stopped) {
			result.addItem(TrashType.VIDEO_FILE, child);
		}

		return child;
	}

}
