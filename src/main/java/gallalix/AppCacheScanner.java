/*
 * Lists the cache held by installed apps as APP_CACHE trash items. scanApps asks the
 * PackageManager for the installed applications and walks them in order, reporting progress with
 * each app's label. Packages in the whitelist are skipped. For every other package it gets the
 * cache size through CacheSizeHelper, and adds a non-zero size as an item. The scan checks stopped
 * at each step, and it reports the summed total only when it was not stopped.
 */
package gallalix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppCacheScanner extends ScanCategory {
   public AppCacheScanner(Context context, TrashScanner scanner) {
      super(context, scanner);
   }

   @Override
   public void scan(int progressShare) {
      this.done = true;
      this.scanApps(progressShare);
      this.done = false;
   }

   /**
    * Returns the bytes of all items added. If the scan is stopped partway, it returns the sum so
    * far and sends no onTypeFinish.
    */
   private long scanApps(int progressShare) {
      if(this.stopped) {
         return 0L;
      } else {
         PackageManager packageManager = this.context.getPackageManager();
         List installedApps = packageManager.getInstalledApplications(0);
         int appCount = installedApps.size();
         // An empty list runs no loop steps, so the whole progress share is reported here at once.
         if(appCount == 0) {
            this.progress.onProgress(progressShare, null);
         }

         long totalSize = 0L;

         for(int index = 0; index < appCount; ++index) {
            if(this.stopped) {
               return totalSize;
            }

            ApplicationInfo info = (ApplicationInfo)installedApps.get(index);
            int stepProgress = splitCount(progressShare, index, appCount);
            String appLabel = info.loadLabel(packageManager).toString();
            this.progress.onProgress(stepProgress, appLabel);
            // Whitelisted packages still get their progress report above, but they are never
            // measured.
            if(!this.whitelist.contains(info.packageName)) {
               long cacheSize = getPackageCacheSize(this.context, info.packageName);
               if(cacheSize != 0L) {
                  TrashItem item = new TrashItem();
                  item.type = TrashType.APP_CACHE;
                  item.pkgName = info.packageName;
                  String label = info.loadLabel(packageManager).toString();
                  item.appName = TextSizeUtils.trimStart(label);
                  item.path = info.sourceDir;
                  item.size = cacheSize;
                  // The item is built before this check. If the scan was stopped meanwhile, the
                  // item is neither added nor counted.
                  if(!this.stopped) {
                     this.result.addItem(TrashType.APP_CACHE, item);
                     totalSize += cacheSize;
                  }
               }
            }
         }

         if(!this.stopped) {
            this.progress.onTypeFinish(TrashType.APP_CACHE, totalSize);
         }

         return totalSize;
      }
   }

   public static void clearAllCache(Context context) {
      CacheSizeHelper.clearCache(context);
   }

   public static long getPackageCacheSize(Context context, String packageName) {
      return CacheSizeHelper.getCacheSize(context, packageName, true);
   }
}
