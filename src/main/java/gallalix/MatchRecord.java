/*
 * Collects, for one rule during a directory walk, the matched paths and their summed file count
 * and size.
 */
package gallalix;

import java.util.ArrayList;

class MatchRecord {
   public ArrayList matchedPaths;
   public long sizeBytes;
   public long fileCount;
   public PackageInfoRecord rule;
   final JunkFileScanner owner;

   public MatchRecord(JunkFileScanner owner, PackageInfoRecord rule) {
      this.owner = owner;
      this.matchedPaths = new ArrayList();
      this.rule = rule;
   }
}
