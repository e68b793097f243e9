/*
 * Finds the files left behind by one app. It hashes the app name, asks the TrashDatabase for
 * uninstall records under that hash, and checks each record's path under every given directory.
 * Each path that exists becomes an UNINSTALLED_APP item.
 */
package gallalix;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UninstalledAppFinder {
   private final String normalizedName;
   private final String appName;
   private final Context context;
   private String[] dirs;

   public UninstalledAppFinder(Context context, String appName, String[] dirs) {
      this.context = context;
      this.appName = appName;
      this.normalizedName = StringHasher.hashString(this.appName);
      this.dirs = dirs;
   }

   public List findResidues() {
      List residues = null;
      TrashDatabase database = new TrashDatabase(this.context, true);
      // The database is queried with the hash, not the plain name, and is closed before any file
      // is checked.
      List records = database.queryByKeyword(this.normalizedName);
      database.close();
      if(records != null && !records.isEmpty()) {
         // The first record's appName labels every item found.
         String label = ((UninstallTrashItem)records.get(0)).appName;
         residues = new ArrayList();
         // Returns null when no directories were given, even though records matched. It also
         // returns null when no records match. Otherwise the list may be empty.
         if(this.dirs == null || this.dirs.length == 0) {
            return null;
         }

         Iterator iterator = records.iterator();

         while(iterator.hasNext()) {
            UninstallTrashItem record = (UninstallTrashItem)iterator.next();
            String[] roots = this.dirs;
            int length = roots.length;

            for(int index = 0; index < length; ++index) {
               String root = roots[index];
               // Each record is resolved under each directory, so 2 records and 3 directories give
               // up to 6 items.
               File file = new File(root, record.path);
               if(file.exists()) {
                  AppTrashItem item = new AppTrashItem();
                  String path = file.getAbsolutePath();
                  item.type = TrashType.UNINSTALLED_APP;
                  item.appName = label;
                  item.path = path;
                  item.suggestType = record.suggestion;
                  residues.add(item);
               }
            }
         }
      }

      return residues;
   }
}
