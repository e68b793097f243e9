/*
 * A File whose delete, on API level 19 only, falls back to the media provider when a plain delete
 * leaves the path in place. Listing children and getting the parent return MediaStoreFile objects,
 * so files reached by walking a tree from one keep the same delete behavior. The provider path
 * takes its ContentResolver from the DCApp instance.
 */
package gallalix;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.duapps.cleanmaster.DCApp;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreFile extends File {

  public MediaStoreFile(File parent, String child) {
    super(parent, child);
  }

  public MediaStoreFile(String path) {
    super(path);
  }

  @Override
  public boolean delete() {
    // Only exactly KITKAT goes through deleteViaMediaStore, which still tries a normal delete
    // first; every other level uses the plain File delete.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
      return deleteViaMediaStore();
    }

    return super.delete();
  }

  /**
   * 直接删除失败时，通过MediaStore删除该文件。
   */
  @SuppressLint("NewApi")
  public boolean deleteViaMediaStore() {
    boolean result = true;
    // The provider path runs only if the direct delete failed or the path still exists afterwards;
    // otherwise result stays true.
    if (!super.delete() || exists()) {
      if (isDirectory()) {
        String[] list = list();
        // A directory that still has entries returns false without touching the provider; an empty
        // one, or one whose listing is null, goes on.
        if (list != null && list.length > 0) {
          return false;
        }
      }
      String[] args = {getAbsolutePath()};
      ContentValues contentValues = new ContentValues();
      Uri uri = MediaStore.Files.getContentUri("external");
      ContentResolver resolver = DCApp.getInstance().getContentResolver();
      contentValues.put(MediaStore.Files.FileColumns.MEDIA_TYPE,
          MediaStore.Files.FileColumns.MEDIA_TYPE_PLAYLIST);
      int rows = resolver.update(uri, contentValues, "_data = ?", args);
      // When no provider row matched the path, a row for it is inserted, updated and then deleted
      // through its own Uri; otherwise the rows matching the path are deleted. Success is then
      // judged by checking the disk again, not by row counts.
      if (rows == 0) {
        contentValues = new ContentValues();
        contentValues.put(MediaStore.Files.FileColumns.DATA, getAbsolutePath());
        contentValues.put(MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MEDIA_TYPE_PLAYLIST);
        Uri newUri = resolver.insert(uri, contentValues);
        contentValues = new ContentValues();
        contentValues.put(MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MEDIA_TYPE_PLAYLIST);
        resolver.update(newUri, contentValues, null, null);
        resolver.delete(newUri, null, null);
      } else {
        resolver.delete(uri, "_data = ?", args);
      }
      result = !exists();
    }
    return result;
  }

  @Override
  public File[] listFiles() {
    // Children are wrapped as MediaStoreFile so their delete takes the same route; a null list(),
    // as for a non-directory, is returned as null.
    String[] ss = list();
    if (ss == null)
      return null;
    int n = ss.length;
    File[] fs = new MediaStoreFile[n];
    for (int i = 0; i < n; i++) {
      fs[i] = new MediaStoreFile(this, ss[i]);
    }
    return fs;
  }

  @Override
  public File[] listFiles(FileFilter filter) {
    File[] files = listFiles();
    if (filter == null || files == null) {
      return files;
    }

    // The filter runs after wrapping, so it sees MediaStoreFile objects; a null filter returns
    // every child.
    List<File> result = new ArrayList<File>(files.length);
    for (File file : files) {
      if (filter.accept(file)) {
        result.add(file);
      }
    }
    return result.toArray(new MediaStoreFile[result.size()]);
  }

  @Override
  public File getParentFile() {
    String p = getParent();
    if (p == null)
      return null;
    return new MediaStoreFile(p);
  }

  @Override
  public File[] listFiles(FilenameFilter filenameFilter) {
    return toMediaStoreFiles(list(filenameFilter));
  }

  private File[] toMediaStoreFiles(String[] ss) {
    if (ss == null)
      return null;
    int n = ss.length;
    File[] fs = new MediaStoreFile[n];
    for (int i = 0; i < n; i++) {
      fs[i] = new MediaStoreFile(this, ss[i]);
    }
    return fs;
  }
}
