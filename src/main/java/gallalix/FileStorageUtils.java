/*
 * File-system helpers that measure files and directories down to a bounded depth and find usable
 * storage volumes. Both measuring methods walk directories recursively, passing the current depth
 * down, and stop listing once the depth reaches the limit. Volume discovery asks the storage
 * service for its volume paths by reflection and falls back to the primary external storage. It
 * keeps only directories that have entries.
 */
package gallalix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class FileStorageUtils {

    /**
     * Returns total items size. Item can be a file, directory.
     */
    public static long[] countFilesAndSize(File directory, int iterations) {
        // A limit of 0 or less measures nothing, even when the argument is a plain file.
        if (iterations <= 0) {
            return new long[2];
        }
        return countFilesAndSizeRecursive(directory, 0, iterations);
    }

    /**
     * Returns {file count, total bytes}; a null or missing path gives {0, 0}.
     */
    private static long[] countFilesAndSizeRecursive(File directory, int currentIteration, int iterations) {
        long[] size = new long[2];

        if (directory != null && directory.exists()) {
            long countFile = 0;
            long itemSize = 0;
            // A plain file is counted directly, whatever the depth.
            if (directory.isFile()) {
                countFile = 1;
                itemSize = directory.length();
            } else if (++currentIteration < iterations) {
                File[] files = directory.listFiles();
                // listFiles returns null when the directory cannot be read; the directory then
                // counts as empty.
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            countFile++;
                            itemSize += file.length();
                        } else {
                            long[] recursiveSize = countFilesAndSizeRecursive(file, currentIteration, iterations);
                            countFile += recursiveSize[0];
                            itemSize += recursiveSize[1];
                        }
                    }
                }
            }

            size[0] = countFile;
            size[1] = itemSize;
            return size;
        } else {
            return size;
        }
    }

    /**
     * Returns total directory size.
     */
    public static long getDirectorySize(File directory, int iterations) {
        if (iterations <= 0) {
            return 0;
        }
        return getDirectorySizeRecursive(directory, 0, iterations);
    }

    /**
     * Same depth rule as countFilesAndSizeRecursive, but only bytes are summed; entries that are
     * neither file nor directory are skipped.
     */
    private static long getDirectorySizeRecursive(File directory, int currentIteration, int iterations) {
        long size = 0;

        if (directory != null && directory.exists()) {
            if (directory.isDirectory()) {
                if (++currentIteration < iterations) {
                    File[] files = directory.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            if (files[i].isDirectory()) {
                                size += getDirectorySizeRecursive(files[i], currentIteration, iterations);
                            } else if (files[i].isFile()) {
                                size += files[i].length();
                            }
                        }
                    }
                }
            } else if (directory.isFile()) {
                size = directory.length();
            }
        }
        return size;
    }

    @SuppressLint("NewApi")
    public static String[] getStorageVolumePaths(Context context) {
        String[] files = null;
        // getVolumePaths is called by reflection on API 9 and newer; reflection failures are
        // printed and leave files null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                StorageManager storageManager = (StorageManager) context
                        .getSystemService(Context.STORAGE_SERVICE);
                Method getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
                getVolumePathsMethod.setAccessible(true);
                files = (String[]) getVolumePathsMethod.invoke(storageManager);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        if (files == null) {
            // Fallback to the primary external storage, used only when it is mounted and its
            // directory exists.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File sdFile = Environment.getExternalStorageDirectory();
                if (sdFile.exists()) {
                    files = new String[] { sdFile.getAbsolutePath() };
                }
            }
        }

        ArrayList<String> dirs = new ArrayList<String>();
        if (files != null && files.length > 0) {
            for (String file : files) {
                File dir = new File(file);
                // Only directories with at least one entry are kept; plain files and empty or
                // unreadable directories are dropped.
                if (dir.isDirectory()) {
                    String[] names = dir.list();
                    if (names != null && names.length > 0) {
                        dirs.add(file);
                    }
                }
            }
        }

        // Returns null rather than an empty array when no path qualifies.
        return dirs.isEmpty() ? null : dirs.toArray(new String[dirs.size()]);
    }

    public static boolean hasFiles(String[] dirs) {
        // A null array means no files; otherwise the method returns true as soon as any listed
        // directory has at least one entry.
        if (dirs == null) {
            return false;
        }
        File[] files;
        for (String dir : dirs) {
            files = new File(dir).listFiles();
            if (files != null && files.length > 0) {
                return true;
            }
        }
        return false;
    }
}
