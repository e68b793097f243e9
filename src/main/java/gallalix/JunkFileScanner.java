/*
 * Finds app junk on storage by matching TrashDatabase rules against directories under each root
 * path. buildMatchIndex hashes the top-level directory names and the installed package names, then
 * queries the database. After that, two parts run. scanRoots walks the rule directories, on a
 * separate thread unless there is one CPU. scanUninstalledResidue checks the paths of the matched
 * uninstallItems and installItems records on the calling thread. Both parts add their
 * APP_TRASH_FILE bytes to totalSize under lock and then call notifyIfDone, so the total is
 * reported once, by whichever part ends last.
 */
package gallalix;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class JunkFileScanner extends ScanCategory {
   /**
    * Rules returned by queryByPackageNames for the installed packages' hashes; scanDirectory walks
    * the directories they name.
    */
   private List patterns;
   private TrashQueryResult matchResult;
   /**
    * Maps each hashed top-level directory name back to the name found on disk.
    */
   private HashMap dirNameMap;
   /**
    * Maps each package-name hash back to the installed package name, so hashed pkgName fields in
    * database records can be turned into real names.
    */
   private Map pkgNameMap;
   private String[] rootDirs;
   /**
    * Path prefixes loaded from the database on the first scan and kept for later scans;
    * isWhitelisted tests record paths against them.
    */
   private String[] whitelistPaths;
   private AppManager appInfoProvider = null;
   private boolean filesDone = false;
   private boolean sizeDone = false;
   /**
    * Guards totalSize and the final report, which the two scan parts may reach from different
    * threads.
    */
   private Object lock = new Object();
   private long totalSize = 0L;

   public JunkFileScanner(Context context, TrashScanner scanner) {
      super(context, scanner);
      this.appInfoProvider = AppManager.getInstance(context);
      // The same root list is used to build the index, to resolve record paths and to walk rule
      // directories.
      this.rootDirs = scanner.getPaths();
   }

   @Override
   public void scan(int progressShare) {
      // done is set while the scan runs so that notifyIfDone reports the final total exactly once.
      // Each scan starts from no finished parts and a zero total.
      this.filesDone = false;
      this.sizeDone = false;
      this.totalSize = 0L;
      this.done = true;
      this.runScan(progressShare);
      // If scanRoots is still running on its own thread, done stays true here, and notifyIfDone
      // clears it when the last part ends.
      if(this.filesDone && this.sizeDone) {
         this.done = false;
      }

   }

   /**
    * Splits the share: one eighth for building the index, one quarter for the root scan, and the
    * rest for the residue scan. For example, 800 gives 100, 200 and 500; 10 gives 1, 2 and 7
    * through integer division.
    */
   private void runScan(int progressShare) {
      if(!this.stopped) {
         this.matchResult = this.buildMatchIndex();
         int indexShare = progressShare / 8;
         this.progress.onProgress(indexShare, null);
         if(!this.stopped) {
            int rootsShare = progressShare / 4;
            int residueShare = progressShare - indexShare - rootsShare;
            // the root directory scan runs on its own thread unless there is a single CPU
            if(CleanerConfig.cpuCount == 1) {
               this.scanRoots(rootsShare);
            } else {
               (new Thread(new ScanRunnable(this, rootsShare))).start();
            }

            // This runs on the calling thread, at the same time as a threaded scanRoots.
            this.scanUninstalledResidue(residueShare);
         }

      }
   }

   /**
    * Checks each record path under each root. It reports the UNINSTALLED_APP total itself and
    * hands the installItems bytes to the shared totalSize.
    */
   private void scanUninstalledResidue(int progressShare) {
      // No index means no root had a subdirectory. This part then finishes with zero and marks
      // itself done, so scanRoots can still trigger the final report.
      if(this.matchResult == null) {
         this.progress.onProgress(progressShare, null);
         this.progress.onTypeFinish(TrashType.UNINSTALLED_APP, 0L);
         this.filesDone = true;
         this.notifyIfDone();
      } else {
         long uninstalledSize = 0L;
         List ruleRecords = this.matchResult.uninstallItems;
         List cloudRecords = this.matchResult.installItems;
         int rootCount = this.rootDirs.length;
         int ruleCount;
         if(ruleRecords != null) {
            ruleCount = ruleRecords.size();
         } else {
            ruleCount = 0;
         }

         // For example, 2 roots with 3 uninstall records and 5 install records give 2 × 8 = 16
         // steps. step runs from 0 to 15 across both loops, so progress keeps rising from the
         // first loop into the second.
         int totalSteps = rootCount * (ruleCount + (cloudRecords != null?cloudRecords.size():0));
         // step counts on across both loops below
         int step = 0;
         // With zero steps neither loop reports anything, so the whole share is reported here.
         if(totalSteps == 0) {
            this.progress.onProgress(progressShare, null);
         }

         if(ruleRecords != null) {
            String[] roots = this.rootDirs;
            int length = roots.length;

            for(int rootIndex = 0; rootIndex < length; ++rootIndex) {
               String root = roots[rootIndex];
               Iterator iterator = ruleRecords.iterator();

               while(iterator.hasNext()) {
                  UninstallTrashItem record = (UninstallTrashItem)iterator.next();
                  File file = new File(root, record.path);
                  int stepProgress = splitCount(progressShare, step, totalSteps);
                  ++step;
                  // The whitelist is tested on the record's relative path, not on the path under
                  // the root.
                  if(file.exists() && !this.isWhitelisted(record.path)) {
                     this.progress.onProgress(stepProgress, record.appName);
                     AppTrashItem item = this.buildUninstalledItem(record, file);
                     if(!this.stopped) {
                        this.result.addItem(TrashType.UNINSTALLED_APP, item);
                        uninstalledSize += item.size;
                     }
                  } else {
                     this.progress.onProgress(stepProgress, null);
                  }
               }
            }
         }

         long appTrashSize = 0L;
         if(cloudRecords != null) {
            String[] roots = this.rootDirs;
            int length = roots.length;
            int rootIndex = 0;

            while(rootIndex < length) {
               String root = roots[rootIndex];
               Iterator iterator = cloudRecords.iterator();

               while(iterator.hasNext()) {
                  InstallTrashItem record = (InstallTrashItem)iterator.next();
                  File file = new File(root, record.path);
                  int stepProgress = splitCount(progressShare, step, totalSteps);
                  ++step;
                  if(file.exists() && !this.isWhitelisted(record.path)) {
                     // record.pkgName is a hash. pkgNameMap gives back the installed name, and a
                     // hash with no entry leads to a null lookup key.
                     PackageEntry entry = this.appInfoProvider.getPackage((String)this.pkgNameMap.get(record.pkgName));
                     String appLabel;
                     if(entry != null) {
                        appLabel = entry.getLabel();
                     } else {
                        appLabel = null;
                     }

                     this.progress.onProgress(stepProgress, appLabel);
                     AppTrashItem item = this.buildAppItem(record, file, entry);
                     // buildAppItem returns null when no installed app entry was found. Such
                     // records get a progress report but no item.
                     if(!this.stopped && item != null) {
                        this.result.addItem(TrashType.APP_TRASH_FILE, item);
                        appTrashSize += item.size;
                     }
                  } else {
                     this.progress.onProgress(stepProgress, null);
                  }
               }

               ++rootIndex;
            }
         }

         // Only this part produces UNINSTALLED_APP items, so their total is final here and does
         // not wait for scanRoots.
         this.progress.onTypeFinish(TrashType.UNINSTALLED_APP, uninstalledSize);
         // totalSize is also updated by scanRoots, which may run on another thread, so both
         // writes take the lock.
         synchronized(this.lock) {
            this.totalSize += appTrashSize;
         }
         this.filesDone = true;
         this.notifyIfDone();
      }

   }

   /**
    * Called directly or from ScanRunnable on another thread. It returns the bytes of items added
    * across all roots. The root share of progress is reported in one step at the end, because
    * scanDirectory reports 0 with each app label.
    */
   final long scanRoots(int progressShare) {
      long size = 0L;
      String[] roots = this.rootDirs;

      for(int index = 0; index < roots.length; ++index) {
         size += this.scanDirectory(roots[index], this.whitelistPaths, AppManager.getInstance(this.context));
      }

      synchronized(this.lock) {
         this.totalSize += size;
      }
      this.progress.onProgress(progressShare, null);
      this.sizeDone = true;
      this.notifyIfDone();
      return size;
   }

   // reports the app trash total once both scan parts have finished
   private void notifyIfDone() {
      synchronized(this.lock) {
         // The first part to finish sees the other flag still false and reports nothing. The
         // second part reports and clears done, so a late call cannot report twice.
         if(this.done && this.filesDone && this.sizeDone) {
            this.progress.onTypeFinish(TrashType.APP_TRASH_FILE, this.totalSize);
            this.done = false;
         }

      }
   }

   /**
    * Groups the rules by the directory they name under root, so each existing directory is walked
    * once for all of its rules. Rules whose directory is missing are dropped. Returns the bytes of
    * the items added.
    */
   private long scanDirectory(String root, String[] whitelist, AppManager appManager) {
      long size = 0L;
      HashMap matchesByDir = new HashMap();
      if(this.patterns != null) {
         Iterator patternIterator = this.patterns.iterator();

         while(patternIterator.hasNext()) {
            PackageInfoRecord record = (PackageInfoRecord)patternIterator.next();
            File dir = new File(root, record.path);
            if(dir.exists()) {
               List matches = (List)matchesByDir.get(dir);
               if(matches == null) {
                  ArrayList newMatches = new ArrayList();
                  newMatches.add(new MatchRecord(this, record));
                  matchesByDir.put(dir, newMatches);
               } else {
                  matches.add(new MatchRecord(this, record));
               }
            }
         }
      }

      Iterator entryIterator = matchesByDir.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)entryIterator.next();
         File dir = (File)entry.getKey();
         List matches = (List)entry.getValue();
         this.walkDirectory(dir, matches);
         Iterator matchIterator = matches.iterator();

         while(matchIterator.hasNext()) {
            MatchRecord match = (MatchRecord)matchIterator.next();
            // Only matches that found at least one file and a non-zero size become items; the file
            // count is narrowed to int.
            if(match.fileCount != 0L && match.sizeBytes != 0L) {
               String pkgName = (String)this.pkgNameMap.get(match.rule.pkgName);
               PackageEntry entryInfo = appManager.getPackage(pkgName);
               String appLabel;
               if(entryInfo == null) {
                  appLabel = "";
               } else {
                  appLabel = entryInfo.getLabel();
               }

               // Reports progress 0 with the label of the app whose match produced this item.
               this.progress.onProgress(0, appLabel);
               AppTrashItem item = new AppTrashItem();
               String path = dir.getAbsolutePath();
               item.appName = appLabel;
               item.type = TrashType.APP_TRASH_FILE;
               item.path = path;
               item.pkgName = pkgName;
               item.suggestType = match.rule.suggestion;
               boolean suggested;
               // A suggestion of 1 makes the item checked and visible. Any other value leaves both
               // false, and the two builders below follow the same rule.
               if(item.suggestType == 1) {
                  suggested = true;
               } else {
                  suggested = false;
               }

               item.checked = suggested;
               item.visible = suggested;
               item.label = match.rule.desc;
               item.cleanFlag = match.rule.type;
               item.description = match.rule.tag;
               item.selected = true;
               item.size = match.sizeBytes;
               item.count = (int)match.fileCount;
               item.regular = true;
               // The item takes the match's list of absolute paths collected during the walk.
               item.filePaths = match.matchedPaths;
               if(!this.stopped) {
                  this.result.addItem(TrashType.APP_TRASH_FILE, item);
                  size += item.size;
               }
            }
         }
      }

      return size;
   }

   // matches the path below the rule's base directory against each rule's pattern
   private boolean matchAndRecord(File file, List matches) {
      // Every record in the list was grouped under one directory, so the first rule's path stands
      // for the whole group.
      String basePath = ((MatchRecord)matches.get(0)).rule.path;
      String absolutePath = file.getAbsolutePath();
      // For example, base "foo" in "/sdcard/foo/cache/x" gives the relative path "/cache/x", taken
      // after the last occurrence of the base.
      int baseIndex = absolutePath.lastIndexOf(basePath);
      boolean matched;
      if(baseIndex != -1) {
         String relativePath = absolutePath.substring(baseIndex + basePath.length());
         Iterator iterator = matches.iterator();

         while(iterator.hasNext()) {
            MatchRecord match = (MatchRecord)iterator.next();
            // Pattern.matches needs the whole relative path to match. The first matching rule
            // takes the path, so a path counts under at most one rule, and returning true stops
            // the walk below it.
            if(Pattern.matches(match.rule.regex, relativePath)) {
               match.matchedPaths.add(file.getAbsolutePath());
               this.addSize(file, match);
               return true;
            }
         }

         matched = false;
      } else {
         matched = false;
      }

      return matched;
   }

   private void addSize(File file, MatchRecord match) {
      // Index 0 holds the file count and index 1 the bytes of the matched file or directory,
      // including its contents; 20 is passed on as given.
      long[] countAndSize = FileStorageUtils.countFilesAndSize(file, 20);
      match.fileCount += countAndSize[0];
      match.sizeBytes += countAndSize[1];
   }

   private void walkDirectory(File dir, List matches) {
      // If the starting directory itself matches, it is counted whole and nothing below it is
      // visited. Plain files passed in are not walked.
      if(dir != null && !dir.isFile() && !this.matchAndRecord(dir, matches)) {
         File[] children = dir.listFiles();
         if(children != null) {
            int length = children.length;
            int index = 0;

            while(index < length) {
               File child = children[index];
               // Only subdirectories are tested. Plain files count only as part of a matched
               // ancestor directory.
               if(!child.isDirectory()) {
                  ++index;
               } else {
                  // A matched subdirectory is counted whole and not descended into. An unmatched
                  // one is walked recursively.
                  if(!this.matchAndRecord(child, matches)) {
                     this.walkDirectory(child, matches);
                  }

                  ++index;
               }
            }
         }

      }
   }

   /**
    * Prefix test against whitelistPaths. A null path, or a list that has not been loaded, gives
    * false.
    */
   private boolean isWhitelisted(String path) {
      boolean whitelisted = false;
      if(this.whitelistPaths != null && path != null) {
         String[] prefixes = this.whitelistPaths;
         int length = prefixes.length;

         for(int index = 0; index < length; ++index) {
            if(path.startsWith(prefixes[index])) {
               whitelisted = true;
               break;
            }
         }
      }

      return whitelisted;
   }

   /**
    * Returns the database matches for the hashed directory and package names, or null when no root
    * has a subdirectory. As it goes, it fills patterns, both name maps and, on first use,
    * whitelistPaths.
    */
   private TrashQueryResult buildMatchIndex() {
      ArrayList packageNames = new ArrayList();
      Iterator appIterator = this.context.getPackageManager().getInstalledApplications(0).iterator();

      while(appIterator.hasNext()) {
         packageNames.add(((ApplicationInfo)appIterator.next()).packageName);
      }

      ArrayList dirNames = new ArrayList();
      String[] roots = this.rootDirs;
      int rootCount = roots.length;

      for(int rootIndex = 0; rootIndex < rootCount; ++rootIndex) {
         File root = new File(roots[rootIndex]);
         String[] names = root.list();
         if(names != null) {
            int nameCount = names.length;

            for(int nameIndex = 0; nameIndex < nameCount; ++nameIndex) {
               String name = names[nameIndex];
               // A name found under several roots is kept once.
               if((new File(root, name)).isDirectory() && !dirNames.contains(name)) {
                  dirNames.add(name);
               }
            }
         }
      }

      if(dirNames.isEmpty()) {
         return null;
      } else {
         // replace names by their hashes and remember the original names
         this.dirNameMap = new HashMap(dirNames.size());
         int dirCount = dirNames.size();

         String original;
         for(int index = 0; index < dirCount; index = index + 1) {
            original = (String)dirNames.get(index);
            // Directory names are hashed as found. Package names below are lowercased before
            // hashing, so the two maps are keyed by different forms.
            dirNames.set(index, StringHasher.hashString(original));
            this.dirNameMap.put(dirNames.get(index), original);
         }

         this.pkgNameMap = new HashMap(packageNames.size());
         int packageCount = packageNames.size();

         for(int index = 0; index < packageCount; ++index) {
            original = (String)packageNames.get(index);
            packageNames.set(index, StringHasher.hashString(original.toLowerCase()));
            this.pkgNameMap.put(packageNames.get(index), original);
         }

         TrashDatabase database = new TrashDatabase(this.context, true);
         TrashQueryResult lists = database.queryByPackages(dirNames, packageNames);
         this.patterns = database.queryByPackageNames(packageNames);
         // Loaded only when still null, so later scans reuse the first list.
         if(this.whitelistPaths == null) {
            this.whitelistPaths = database.getAllPackageNames();
         }

         database.close();
         return lists;
      }
   }

   /**
    * Builds an item from an uninstall record. pkgName and appName come straight from the record,
    * and count and size are measured now.
    */
   private AppTrashItem buildUninstalledItem(UninstallTrashItem record, File file) {
      AppTrashItem item = new AppTrashItem();
      String path = file.getAbsolutePath();
      item.pkgName = record.pkgName;
      item.type = TrashType.UNINSTALLED_APP;
      item.path = path;
      item.suggestType = record.suggestion;
      boolean suggested;
      if(item.suggestType == 1) {
         suggested = true;
      } else {
         suggested = false;
      }

      item.checked = suggested;
      item.visible = suggested;
      item.pkgName2 = "";
      item.label = record.desc;
      // Only a directory starts selected; a matched plain file does not.
      item.selected = file.isDirectory();
      item.appName = record.appName;
      long[] countAndSize = FileStorageUtils.countFilesAndSize(file, 20);
      item.count = (int)countAndSize[0];
      item.size = countAndSize[1];
      return item;
   }

   /**
    * Builds an item from an install record. It returns null when no installed app entry exists, so
    * the caller can skip the record.
    */
   private AppTrashItem buildAppItem(InstallTrashItem record, File file, PackageEntry entry) {
      if(entry == null) {
         return null;
      } else {
         AppTrashItem item = new AppTrashItem();
         String path = file.getAbsolutePath();
         String appLabel;
         if(entry == null) {
            appLabel = "";
         } else {
            appLabel = entry.getLabel();
         }

         item.appName = appLabel;
         item.type = TrashType.APP_TRASH_FILE;
         item.path = path;
         // The record holds a hash; the map turns it back into the installed package name.
         item.pkgName = (String)this.pkgNameMap.get(record.pkgName);
         item.suggestType = record.suggestion;
         boolean suggested;
         if(item.suggestType == 1) {
            suggested = true;
         } else {
            suggested = false;
         }

         item.checked = suggested;
         item.visible = suggested;
         item.pkgName2 = record.extra;
         item.label = record.desc;
         item.cleanFlag = record.type;
         item.description = record.tag;
         item.selected = file.isDirectory();
         long[] countAndSize = FileStorageUtils.countFilesAndSize(file, 20);
         item.count = (int)countAndSize[0];
         item.size = countAndSize[1];
         return item;
      }
   }
}
