/*
 * Calls the rule classes directly, with no scan. The cipher and hash are checked against fixed
 * known outputs, then a TrashDatabase opened with true as its second argument is queried and
 * written using hashed folder and package names.
 */
package gallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the scan rests on: the database's path cipher and hash, the leftover filter and the
 * saving of cloud rules.
 */
public class TrashRulesTest extends AppTest {
    private static final String KEY = "path_key_placeholder";

    /**
     * A known input must give this exact output and decrypt back to it; text that is not a
     * ciphertext, and null, give null instead of throwing.
     */
    @Test
    public void pathCipherIsDeterministicAndRoundTrips() {
        assertEquals("IGshrEFS7QMqHttwOA8g0dVuIjdpqfBo", DesCipher.encrypt("tencent/micromsg/xlog", KEY));
        assertEquals("tencent/micromsg/xlog", DesCipher.decrypt("IGshrEFS7QMqHttwOA8g0dVuIjdpqfBo", KEY));
        assertNull(DesCipher.decrypt("not a cipher text", KEY));
        assertNull(DesCipher.decrypt(null, KEY));
    }

    /**
     * The same hash for "tencent" and "Tencent" lets folder and package names match however they
     * are cased.
     */
    @Test
    public void hashFoldsCase() {
        assertEquals("3da576879001c77b442b9f8ef95c09d6", StringHasher.hashString("tencent"));
        assertEquals(StringHasher.hashString("tencent"), StringHasher.hashString("Tencent"));
    }

    /**
     * Folders are looked up by hash. The examplegallery/old rule is dropped while the gallery's
     * package hash is in the installed list and returned for any other list. The paths stay
     * relative to storage.
     */
    @Test
    public void leftoversOfInstalledPackagesAreDropped() {
        TrashDatabase db = new TrashDatabase(app(), true);
        List<String> dirs = Arrays.asList(StringHasher.hashString("oldgame"), StringHasher.hashString("examplegallery"));
        List<String> paths = new ArrayList<String>();
        for (UninstallTrashItem item : db.queryByPackages(dirs,
                Arrays.asList(StringHasher.hashString("com.example.gallery"))).uninstallItems) {
            paths.add(item.path);
        }
        assertEquals(Arrays.asList("oldgame/data", "oldgame/saves"), paths);
        paths.clear();
        for (UninstallTrashItem item : db.queryByPackages(dirs,
                Arrays.asList(StringHasher.hashString("com.example.other"))).uninstallItems) {
            paths.add(item.path);
        }
        assertEquals(Arrays.asList("oldgame/data", "oldgame/saves", "examplegallery/old"), paths);
        db.close();
    }

    /**
     * Three rules share one path; the first package appears twice. Saving merges them into one row
     * whose package field joins the two distinct hashes with "+", first-seen first. The repeat is
     * not added again, and a query by the second package finds that row.
     */
    @Test
    public void leftoverRuleSharedByTwoPackagesKeepsBoth() {
        TrashDatabase db = new TrashDatabase(app(), true);
        List<UninstallTrashItem> rules = new ArrayList<UninstallTrashItem>();
        for (String pkg : new String[]{"com.example.one", "com.example.two", "com.example.one"}) {
            UninstallTrashItem rule = new UninstallTrashItem();
            rule.pkgName = StringHasher.hashString(pkg);
            rule.appName = "Shared";
            rule.path = "shared/files";
            rule.desc = "Shared files";
            rule.suggestion = 1;
            rule.langId = 1;
            rules.add(rule);
        }
        db.saveTrashItems(rules);
        List<UninstallTrashItem> found = db.queryByKeyword(StringHasher.hashString("com.example.two"));
        assertEquals(1, found.size());
        assertEquals(StringHasher.hashString("com.example.one") + "+" + StringHasher.hashString("com.example.two"),
                found.get(0).pkgName);
        assertEquals("shared/files", found.get(0).path);
        db.close();
    }
}
