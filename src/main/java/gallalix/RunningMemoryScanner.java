/*
 * Estimates the memory held by running user apps and lists each app as an APP_MEM item.
 * collectMemoryUsage maps the pids of running processes and started services to package names
 * through ProcessFilter. It reads each pid's value through ProcessMemory and sums the values by
 * package. scanProcesses then skips recently cleaned and whitelisted packages, and packages with
 * no AppManager entry. It adds the rest and reports the total.
 */
package gallalix;

import android.app.ActivityManager;
import android.content.Context;

import com.duapps.cleanmaster.DCApp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RunningMemoryScanner extends ScanCategory {
   private final ActivityManager activityManager;

   public RunningMemoryScanner(Context context, TrashScanner scanner) {
      super(context, scanner);
      this.activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
   }

   @Override
   public void scan(int progressShare) {
      this.done = true;
      this.scanProcesses(progressShare);
      this.done = false;
   }

   /**
    * If stopped during the loop, it returns at once and sends no onTypeFinish for APP_MEM.
    */
   private void scanProcesses(int progressShare) {
      if(!this.stopped) {
         Map memoryByPackage = this.collectMemoryUsage();
         if(!this.stopped) {
            List recentlyCleaned = null;
            long lastCleanTime = CleanerPrefs.getLastCleanTime(this.context);
            // packages cleaned within the last five minutes are skipped
            if(System.currentTimeMillis() - lastCleanTime < 300000L) {
               recentlyCleaned = CleanerPrefs.getLastCleanedPackages(this.context);
            }

            int packageCount = memoryByPackage.size();
            int index = 0;
            long totalSize = 0L;

            // index counts every package, including skipped ones, so each gets its own progress
            // step.
            for(Iterator iterator = memoryByPackage.keySet().iterator(); iterator.hasNext(); ++index) {
               if(this.stopped) {
                  return;
               }

               String packageName = (String)iterator.next();
               int stepProgress = splitCount(progressShare, index, packageCount);
               // && binds tighter than ||, so a package is skipped if it is on the recent list or
               // in the whitelist.
               if(recentlyCleaned != null && recentlyCleaned.contains(packageName) || this.whitelist.contains(packageName)) {
                  this.progress.onProgress(stepProgress, null);
               } else {
                  PackageEntry entry = AppManager.getInstance(this.context).getPackage(packageName);
                  if(entry == null) {
                     this.progress.onProgress(stepProgress, null);
                  } else {
                     this.progress.onProgress(stepProgress, entry.getLabel());
                     TrashItem item = new CacheTrashItem();
                     item.type = TrashType.APP_MEM;
                     item.pkgName = packageName;
                     item.appName = entry.getLabel();
                     // The summed value is multiplied by 1024; for example, 2048 becomes 2097152.
                     item.size = ((Long)memoryByPackage.get(packageName)).longValue() * 1024L;
                     totalSize += item.size;
                     if(!this.stopped) {
                        this.result.addItem(TrashType.APP_MEM, item);
                     }
                  }
               }
            }

            this.progress.onTypeFinish(TrashType.APP_MEM, totalSize);
         }
      }

   }

   /**
    * Returns a map from package name to the summed per-pid value. The map is empty when no user
    * process or service was found.
    */
   private Map collectMemoryUsage() {
      HashMap memoryByPackage = new HashMap();
      HashMap packageByPid = new HashMap();
      List processes = this.activityManager.getRunningAppProcesses();
      if(processes != null) {
         Iterator processIterator = processes.iterator();

         while(processIterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo)processIterator.next();
            String packageName = ProcessFilter.resolvePackageName(processInfo);
            if(ProcessFilter.isUserApp(packageName, processInfo.uid)) {
               // Keyed by pid, so a pid seen again, here or among the services, keeps only its
               // last package name.
               packageByPid.put(Integer.valueOf(processInfo.pid), packageName);
            }
         }
      }

      // Asks for at most 100 running services.
      List services = this.activityManager.getRunningServices(100);
      if(services != null) {
         Iterator serviceIterator = services.iterator();

         while(serviceIterator.hasNext()) {
            ActivityManager.RunningServiceInfo serviceInfo = (ActivityManager.RunningServiceInfo)serviceIterator.next();
            // Only started services that are not restarting are counted.
            if(serviceInfo.started && serviceInfo.restarting <= 0L) {
               String packageName = serviceInfo.service.getPackageName();
               if(ProcessFilter.isUserApp(packageName, serviceInfo.uid)) {
                  packageByPid.put(Integer.valueOf(serviceInfo.pid), packageName);
               }
            }
         }
      }

      Set pids = packageByPid.keySet();
      if(!pids.isEmpty()) {
         // pidArray follows the keySet order, and pssValues is read by the same index to find each
         // pid's package.
         int[] pidArray = new int[pids.size()];
         int pidIndex = 0;
         Iterator pidIterator = pids.iterator();

         while(pidIterator.hasNext()) {
            pidArray[pidIndex] = ((Integer)pidIterator.next()).intValue();
            ++pidIndex;
         }

         DCApp app = DCApp.getInstance();
         int[] pssValues = ProcessMemory.getProcessPss(app, pidArray);
         int index = 0;

         // sum the memory of all processes that belong to the same package
         while(index < pssValues.length) {
            long pss = (long)pssValues[index];
            String packageName = (String)packageByPid.get(Integer.valueOf(pidArray[index]));
            if(memoryByPackage.containsKey(packageName)) {
               Long previous = (Long)memoryByPackage.get(packageName);
               memoryByPackage.put(packageName, Long.valueOf(pss + previous.longValue()));
            } else {
               memoryByPackage.put(packageName, Long.valueOf(pss));
            }

            ++index;
         }
      }

      return memoryByPackage;
   }
}
