/*
 * Wraps PackageManager and ActivityManager calls: matching a PackageInfo against the app type
 * configured in PackageTypes, killing a package, reading name, version, label and icon from an APK
 * file into AppInfo, and checking or listing installed packages. Each lookup uses the
 * PackageManager or system service of the Context passed in.
 */
package gallalix;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class PackageUtils {
  /**
   * Read once when the class is initialised and used only by isTargetPackage.
   */
  private static int appType = PackageTypes.getAppType(); // 应用类型.

  /**
   * 应用类型是否符合当前配置.
   *
   * @param pinfo 要检查应用的包信息.
   * @return 符合则返回true,否则返回false.
   */
  public static boolean isTargetPackage(PackageInfo pinfo) {
    if (pinfo != null) {
      int packageType = PackageTypes.getAppType(pinfo);
      // Types 2 and 0 always match; -1 matches only when the configured appType is 2; any other
      // value, or a null pinfo, gives false.
      if (packageType == 2 || packageType == 0) {
        return true;
      } else if (packageType == -1 && appType == 2) {
        return true;
      }
    }
    return false;
  }

  /**
   * Kill application completely.
   */
  @SuppressWarnings("deprecation")
  public static void killPackage(Context context, String packageName) {
    ActivityManager am =
        (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    killPackage(am, packageName);
  }

  @SuppressWarnings("deprecation")
  public static void killPackage(ActivityManager am, String packageName) {
    // killBackgroundProcesses exists only from API 8, so older devices get only restartPackage,
    // which runs on every level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      am.killBackgroundProcesses(packageName);
    }
    am.restartPackage(packageName);
  }

  /**
   * 获取安装包中应用的基本信息.
   * 
   * @param archiveFilePath apk文件路径
   * @return 若应用读取失败,返回null
   */
  public static AppInfo parseApkInfo(Context context, String archiveFilePath) {
    AppInfo appInfo = null;

    PackageManager pm = context.getPackageManager();
    PackageInfo pkgInfo = null;
    try {
      // Any exception from parsing is treated like an unreadable archive and leads to a null
      // result.
      pkgInfo = pm.getPackageArchiveInfo(archiveFilePath, 0);
    } catch (Exception e) {
      // 解析错误则直接返回null
      e.printStackTrace();
      pkgInfo = null;
    }
    if (pkgInfo != null) {
      ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
      // Pointing sourceDir and publicSourceDir at the archive lets getApplicationLabel and
      // getApplicationIcon read resources from the uninstalled APK; below API 8 this step is
      // skipped.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        applicationInfo.sourceDir = archiveFilePath;
        applicationInfo.publicSourceDir = archiveFilePath;
      }
      appInfo = new AppInfo();
      appInfo.packageName = pkgInfo.packageName;
      appInfo.versionName = pkgInfo.versionName;
      appInfo.versionCode = pkgInfo.versionCode;
      CharSequence appName = pm.getApplicationLabel(applicationInfo);
      if (appName != null) {
        // Leading characters are trimmed through TextSizeUtils.trimStart.
        appInfo.appName = TextSizeUtils.trimStart(appName.toString());
      } else {
        appInfo.appName = null;
      }
      appInfo.icon = pm.getApplicationIcon(applicationInfo);
    }

    return appInfo;
  }

  public static boolean isPackageInstalled(Context context, String pkgName) {
    boolean packageInstalled = false;
    PackageManager pm = context.getPackageManager();
    try {
      pm.getPackageInfo(pkgName, 0);
      // Reached only when getPackageInfo returns; NameNotFoundException leaves the result false.
      packageInstalled = true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return packageInstalled;
  }

  @SuppressWarnings("deprecation")
  public static String[] getInstalledAppNames(Context context) {
    PackageManager pm = context.getApplicationContext().getPackageManager();
    // GET_UNINSTALLED_PACKAGES also includes packages removed with their data kept; labels are
    // returned in the order PackageManager lists the packages.
    List<PackageInfo> packs = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
    String[] appNames = new String[packs.size()];
    int i = 0;
    for (PackageInfo p : packs) {
      String name = p.applicationInfo.loadLabel(pm).toString();
      appNames[i++] = name;
    }
    return appNames;
  }
}
