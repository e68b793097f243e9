/*
 * Maps a file path to a MIME type by its extension, first through the instance's own map and then
 * through the platform MimeTypeMap, returning an empty string when neither knows it. One shared
 * instance is created when the class loads.
 */
package gallalix;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过文件名获取mime type。
 */
public class MimeTypeHelper {

  private static MimeTypeHelper sInstance = new MimeTypeHelper();
  private Map mimeMap;

  public synchronized static MimeTypeHelper getInstance() {
    if (sInstance == null) {
      sInstance = new MimeTypeHelper();
    }
    return sInstance;
  }

  private MimeTypeHelper() {
    initMimeMap();
  }

  private void initMimeMap() {
    mimeMap = new HashMap();
  }

  /**
   * 通过后缀名获取mime type。
   * 
   * @param path 文件路径
   * @return 返回mime type。
   */
  public String getMimeType(String path) {
    String type = "";
    String extension = getFileExtension(path);

    // Example: "photo.JPG" gives ".JPG", lowercased to ".jpg", and "jpg" goes to MimeTypeMap; a
    // null path or a name without a dot yields "".
    if (!TextUtils.isEmpty(extension)) {
      extension = extension.toLowerCase();
      if (mimeMap.containsKey(extension)) {
        type = (String)mimeMap.get(extension);
      } else {
        type =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                extension.substring(1));
        if (null == type) {
          type = "";
        }
      }
    }

    return type;
  }

  public static String getFileExtension(String fullName) {
    if (fullName == null) {
      return null;
    }

    // Find the last dot; the extension includes it
    int extIndex = fullName.lastIndexOf(".");
    return extIndex >= 0 ? fullName.substring(extIndex) : "";
  }
}
