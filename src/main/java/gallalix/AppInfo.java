/*
 * Holds the package name, version, label and icon that parseApkInfo reads from an APK file.
 */
package gallalix;

import android.graphics.drawable.Drawable;

/**
 * 安装包里应用的基本信息.
 *
 */
public class AppInfo {
  public String packageName;

  public int versionCode;

  public String versionName;

  public String appName;

  public Drawable icon;
}
