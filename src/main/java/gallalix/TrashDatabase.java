/*
 * Reads and writes the trash-rule SQLite database named CTD through TrashDbHelper. The save
 * methods split each rule into lookup rows and a linking row, reusing a lookup row when one
 * matches and inserting one otherwise. The lookup rows hold the package, the encrypted path with a
 * hash of its first segment, the description with its language id, and the tag with its language
 * id. Query methods build IN lists with buildInClause, join the link tables back to these lookups
 * and map rows with CursorMapper. One SQLiteDatabase handle is opened on first use, shared by
 * every method, and released by close.
 */
package gallalix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrashDatabase {
    /**
     * Index i holds the letter of table i, so tableNames[7] is "h" and tableNames[12] is "m".
     * Several queries also spell the letters inline, so the two must stay in agreement.
     */
    private static final String[] tableNames = {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n"
    };
    /**
     * Opened lazily by whichever method runs first and then reused; close sets it back to null so
     * the next call reopens it.
     */
    private SQLiteDatabase db;
    private TrashDbHelper mDbHelper;

    public TrashDatabase(Context context, boolean flag) {
        // The database name CTD matches the asset path that TrashDbConfig uses for its target
        // file.
        mDbHelper = new TrashDbHelper(context.getApplicationContext(), "CTD");
    }

    /**
     * Builds an SQL IN list such as ( "x","y" ) with embedded double quotes doubled. It returns
     * null for an empty list. Blank values are skipped.
     */
    public String buildInClause(List<String> values) {
        String clause = null;
        String value;
        int count = values.size();
        if (count == 0)
            return clause;
        StringBuilder sb = new StringBuilder(count * 20);
        sb.append(" (");
        for (int i = 0; i < count; i++) {
            value = values.get(i);
            if (TextSizeUtils.isBlank(value))
                continue;
            // The builder starts as " (" with length 2, so a comma is written only after a first
            // value, and blank values at the front add no stray comma.
            if (sb.length() > 2)
                sb.append(",");
            // Example: [ab, c"d] gives ` ("ab","c""d") `. If every value is blank, the result is "
            // () " rather than null.
            sb.append("\"").append(value.replace("\"", "\"\"")).append("\"");
        }
        sb.append(") ");
        clause = sb.toString();
        return clause;
    }

    /**
     * Returns matching installed-app and leftover rules with paths decrypted. It returns null if
     * either list is null or nothing matched. Leftover rows are dropped when one of their packages
     * is in rowAppNames, the installed packages.
     */
    public TrashQueryResult queryByPackages(List<String> rowHidePaths, List<String> rowAppNames) {
        TrashQueryResult trashQueryResult = null;
        if ((rowAppNames == null) || (rowHidePaths == null)) {
            return null;
        }
        // rowAppNames become the package IN list for installed rules. rowHidePaths are matched
        // against f.c, which the save methods fill with a hash of each path's first segment.
        String appNameCondition = buildInClause(rowAppNames);
        String hidePathCondition = buildInClause(rowHidePaths);
        PathSetFilter filter = new PathSetFilter(rowAppNames);
        // buildInClause returns null only for an empty list, so an empty rowHidePaths skips both
        // queries and the method returns null.
        if (!TextUtils.isEmpty(hidePathCondition)) {
            List<InstallTrashItem> appTrashList = queryLocalTrash(hidePathCondition,
                    appNameCondition);
            List<UninstallTrashItem> unappTrashList = queryTrashItems(hidePathCondition, filter);
            if (appTrashList != null && !appTrashList.isEmpty()) {
                trashQueryResult = new TrashQueryResult();
                for (InstallTrashItem item : appTrashList) {
                    // The save methods store paths encrypted, and they are decrypted in place here
                    // so the returned items carry plain paths.
                    item.path = DesCipher.decrypt(item.path, "path_key_placeholder");
                }
                trashQueryResult.installItems = appTrashList;
            }
            if (unappTrashList != null && !unappTrashList.isEmpty()) {
                if (trashQueryResult == null)
                    trashQueryResult = new TrashQueryResult();
                for (UninstallTrashItem item : unappTrashList) {
                    item.path = DesCipher.decrypt(item.path, "path_key_placeholder");
                }
                trashQueryResult.uninstallItems = unappTrashList;

            }
        }
        return trashQueryResult;
    }

    /**
     * Returns leftover rows from j, joined to d, f and a, where j.h is 1, the description language
     * a.c is 1, and f.c is in pathCondition. saveTrashItems writes the suggestion into j.h. Any
     * exception returns null, and paths are still encrypted.
     */
    public List<UninstallTrashItem> queryTrashItems(String pathCondition, ItemFilter filter) {
        Cursor cursor = null;
        try {
            if (db == null) {
                db = this.mDbHelper.getReadableDatabase();
            }
            StringBuilder sql = new StringBuilder();
            String str = "select j.a a" + ", " + "j.c c" + ", " + "j.[d] d" + "," + "f.[b] e," + "a.b f"
                    + "," + "j.h h" + " from " + "j" + " left join " + "d"
                    + " on " + "d" + ".a = " + "j" + ".[b] " + " left join " + "f"
                    + " on f.[a]=j.[e] " + " left join " + "a"
                    + " on a.[a]=j.[f] " + " where " + "j" + ".h = 1 and "
                    + "a" + ".c = 1 and " + "f" + ".c" + " in ";
            sql.append(str).append(pathCondition);
            cursor = this.db.rawQuery(sql.toString(), null);
            List<UninstallTrashItem> queryList = null;
            // Rows are mapped directly without a filter. Rows with an empty path are pruned only
            // on the filtered branch.
            if (filter == null) {
                queryList = CursorMapper.queryList(cursor, UninstallTrashItem.class);
            } else {
                queryList = CursorMapper.queryListFiltered(cursor, UninstallTrashItem.class, filter);
                if (queryList != null && !queryList.isEmpty()) {
                    // Walking backward lets remove(i) drop entries without shifting the ones still
                    // to be checked.
                    for (int i = queryList.size() - 1; i >= 0; i--) {
                        if (TextUtils.isEmpty(queryList.get(i).path)) {
                            queryList.remove(i);
                        }
                    }
                }
            }

            return queryList;
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Joins m with its lookups h, f, a, d and e. It keeps rows whose suggestion m.g is 1, whose
     * tag language e.b is 1, whose description language a.c is 1, whose package h.b is in
     * pkgCondition and whose path hash f.c is in pathCondition. Paths stay encrypted, rows with an
     * empty path are dropped, and any exception gives null.
     */
    public List<InstallTrashItem> queryLocalTrash(String pathCondition, String pkgCondition) {
        List<InstallTrashItem> record = null;
        StringBuffer sql = new StringBuffer();
        String str = "select m.a a" + "," + "h.[b] b" + "," + "f.[b] c" + "," + "a.b e"
                + "," + "d.[c] d " + "," + "e.c h" + "," + "m.[g]  g" + "," + "m.[h] f " +
                " from " + "m" + " left join " + "h"
                + " on h.a = m.[b] " + " left join " + "f"
                + " on f.a = m.[c] " + " left join " + "a"
                + " on m.e = a.a " + " left join " + "d"
                + " on m.f = d.a " + " left join " + "e"
                + " on m.i = e.a " + " " + " where m" + ".g = 1 and e"
                + ".b = 1 and " + "a" + ".c = 1 and h"
                + ".b" + " in " +
                pkgCondition + " and " + "f" + ".c" + " in " + pathCondition;
        sql.append(str);
        Cursor cursor = null;
        try {
            if (db == null) {
                db = this.mDbHelper.getReadableDatabase();
            }
            cursor = this.db.rawQuery(sql.toString(), null);
            record = CursorMapper.queryList(cursor, InstallTrashItem.class);

            if (record != null && !record.isEmpty()) {
                for (int i = record.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(record.get(i).path)) {
                        record.remove(i);
                    }
                }
            }
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return record;
    }

    /**
     * Reads every row of table "k" (tableNames[10]) into DbRecord objects and returns null on any
     * exception.
     */
    public List<DbRecord> queryAllPackages() {
        Cursor cursor = null;
        List<DbRecord> record = null;
        try {
            if (db == null) {
                db = this.mDbHelper.getReadableDatabase();
            }
            cursor = this.db.query(tableNames[10], null, null, null, null, null,
                    null);
            record = CursorMapper.queryList(cursor, DbRecord.class);
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Returns null rather than an empty array when the query fails or the table has no rows.
     */
    public String[] getAllPackageNames() {
        String[] allPackageNames = null;
        List<DbRecord> list = queryAllPackages();
        if (list != null) {
            int count = list.size();
            if (count >= 1) {
                allPackageNames = new String[list.size()];
                for (int i = 0; i < count; i++) {
                    allPackageNames[i] = list.get(i).text;
                }
            }
        }
        return allPackageNames;
    }

    /**
     * Finds leftover rows whose package column j.c contains key as a substring, using LIKE with
     * the key bound as a parameter. Only rows with description language 1 are kept. j.c may hold
     * several names joined with "+", so the key can match any of them. Paths are decrypted before
     * return, and any exception gives null.
     */
    public List<UninstallTrashItem> queryByKeyword(String key) {
        List<UninstallTrashItem> records = null;
        Cursor cursor = null;
        try {
            if (db == null) {
                db = this.mDbHelper.getReadableDatabase();
            }
            String sql = "select j.a a"
                    + "," + "j.c c" + ", " + "j.[d] d" + "," + "f.[b] e,"
                    + "a.b f" + "," + "j.h h" + " from " + "j"
                    + " left join " + "d" + " on "
                    + "d" + ".a = " + "j" + ".[b] "
                    + " left join " + "f" + " on f.[a]=j.[e] "
                    + " left join " + "a" + " on a.[a]=j.[f] "
                    + " where a.c = 1 and j.c like (\"%\" || ? || \"%\");";
            cursor = db.rawQuery(sql, new String[]{key});
            records = CursorMapper.queryList(cursor, UninstallTrashItem.class);
            if (records != null) {
                for (UninstallTrashItem item : records) {
                    item.path = DesCipher.decrypt(item.path, "path_key_placeholder");
                }
            }
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * Errors from closing are swallowed, and db is set to null either way so later calls reopen it
     * through the helper.
     */
    public void close() {
        if (db != null && db.isOpen()) {
            try {
                db.close();
            } catch (Exception ex) {
            }
        }
        db = null;
    }

    /**
     * Joins i with h, a and e for packages whose h.b is in appNames. It keeps rows with i.g = 1
     * and e.b = 1, and where a.c equals e.b. Rows with an empty pkgName are removed, and any
     * exception returns null.
     */
    public List<PackageInfoRecord> queryByPackageNames(List<String> appNames) {
        String appNameCondition = buildInClause(appNames);
        StringBuilder sql = new StringBuilder();
        String str = "select i.[a] a"
                + "," + "e.[c] b" + ", " + "h.[b] c" + "," + "i.[d] d" + "," +
                "i.[e] e" + "," + "a.[b] f" + "," +
                "i.[g] g" + "," + "i.[h] h" + " from " + "i"
                + " left join " + "h" + " on " +
                "h" + ".a = " + "i" + ".c " + " left join " +
                "a" + " on " + "i" + ".f = " +
                "a" + ".a " + " left join " +
                "e" + " on " + "i" + ".b = e.[a] "
                + " where i.g = 1 and e.b = 1 and a.c = e.b and h.[b] in ";
        sql.append(str).append(appNameCondition);
        Cursor cursor = null;
        List<PackageInfoRecord> recordList = null;
        try {
            if (db == null) {
                db = this.mDbHelper.getReadableDatabase();
            }
            cursor = this.db.rawQuery(sql.toString(), null);
            recordList = CursorMapper.queryList(cursor, PackageInfoRecord.class);
            if ((recordList != null) && (!recordList.isEmpty())) {

                for (int i = recordList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(recordList.get(i).pkgName)) {
                        recordList.remove(i);
                    }
                }
            }

            return recordList;
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 查询各包名（哈希）对应的更新时间，无记录的默认为 1
     */
    public Map<String, Long> queryUpdateTimes(List<String> rowAppNames) {
        Cursor cursor = null;
        // Keys are the h.b values read back from the table, which saveUpdateTimes and saveAppTrash
        // write as the package names they are given.
        Map<String, Long> map = new HashMap<String, Long>(rowAppNames.size());
        String appNameCondition = buildInClause(rowAppNames);
        StringBuilder sql = new StringBuilder();
        String str = "select " + "h" + ".b, " + "h"
                + ".c from " + "h" + " where " + "h" + ".b in ";
        sql.append(str).append(appNameCondition);
        try {
            if (db == null || !db.isOpen()) {
                db = mDbHelper.getReadableDatabase();
            }
            cursor = db.rawQuery(sql.toString(), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    map.put(CursorMapper.getStringColumn(cursor, "b"), CursorMapper
                            .getLongColumn(cursor, "c"));
                }
            }
            // Defaults are added only after the query succeeds. If it throws, the partly filled
            // map is returned without them.
            for (String hashedPkgName : rowAppNames) {
                if (map.get(hashedPkgName) == null) {
                    map.put(hashedPkgName, 1l);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return map;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Upserts each package's update time into h.c. It updates by h.b first and inserts a new row
     * with b set when no row changed. All entries share one transaction, committed only if the
     * loop finishes, so an exception leaves none of them written.
     */
    public void saveUpdateTimes(Map<String, Long> rowAppNames) {
        try {
            if (db == null || !db.isOpen()) {
                db = mDbHelper.getReadableDatabase();
            }
            String str;
            db.beginTransaction();
            Set<Map.Entry<String, Long>> entrySet = rowAppNames.entrySet();
            for (Map.Entry<String, Long> entry : entrySet) {
                str = entry.getKey();

                ContentValues values = new ContentValues();
                values.put("c", entry.getValue());
                int updec = db.update(tableNames[7],
                        values, "h" + ".b" + "=?", new String[]{
                        str
                });
                if (updec <= 0) {
                    values.put("b", str);
                    db.insertWithOnConflict(tableNames[7], null,
                            values, SQLiteDatabase.CONFLICT_NONE);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If getReadableDatabase throws, db may be null or no transaction was begun.
            if (db != null && db.isOpen() && db.inTransaction())
                db.endTransaction();
        }
    }

    /**
     * In one transaction, each installed-app item gets find-or-insert lookups for the package in
     * h, the encrypted path and first-segment hash in f, the description and language in a, and
     * the language and tag in e. Then the m row keyed by package id and path id is inserted or
     * updated. The database is opened before the try, so a failure there reaches the caller. Any
     * later exception rolls back the whole batch.
     */
    public void saveAppTrash(List<InstallTrashItem> trashInfos) {
        if (db == null || !db.isOpen()) {
            db = mDbHelper.getReadableDatabase();
        }
        db.beginTransaction();
        try {
            ContentValues values;
            for (InstallTrashItem item : trashInfos) {
                long pid = 0;
                //query package
                String sql = "select " + "h" + ".a" + " from "
                        + tableNames[7] + " where " + "h" + ".b=?";
                String[] pks = new String[]{
                        item.pkgName
                };
                Cursor rs = db.rawQuery(sql, pks);
                if (!rs.moveToNext()) {
                    values = new ContentValues();
                    values.put("b", item.pkgName);
                    pid = db.insertWithOnConflict(tableNames[7], null, values,
                            SQLiteDatabase.CONFLICT_IGNORE);
                } else {
                    pid = CursorMapper.getIntColumn(rs, "a");
                }
                closeCursor(rs);
                //query path
                String path = item.path;
                // Example: "/sdcard/foo" splits to ["", "sdcard", "foo"], so "sdcard" is hashed,
                // while "data/x" hashes "data". This hash is what the query methods match against
                // their path list.
                String[] subPaths = (path.split("/"));
                String md5Parent = "";
                if (subPaths != null && subPaths.length > 0) {
                    if (subPaths[0].length() == 0) {
                        md5Parent = StringHasher
                                .hashString(subPaths[1]);
                    } else {
                        md5Parent = StringHasher
                                .hashString(subPaths[0]);
                    }
                }
                long plid = 0;
                sql = "select f.a, f.b from " + tableNames[5]
                        + " where " + "f" + ".b=? and f.c=?";
                String encryPath;
                // The item's own path field is replaced by the ciphertext, and the lookup uses the
                // encrypted form, so f.b holds ciphertext that readers must decrypt.
                item.path = DesCipher.encrypt(path, "path_key_placeholder");
                encryPath = item.path;
                pks = new String[]{
                        encryPath, md5Parent
                };
                rs = db.rawQuery(sql, pks);
                if (!rs.moveToNext()) {
                    values = new ContentValues();
                    values.put("b", encryPath);
                    values.put("c", md5Parent);
                    plid = db.insertWithOnConflict("f", null,
                            values, SQLiteDatabase.CONFLICT_IGNORE);
                } else {
                    plid = CursorMapper.getIntColumn(rs, "a");
                }
                closeCursor(rs);
                //query desc
                long did = 0;
                sql = "select " + "a" + ".[a]" + " from "
                        + tableNames[0] + " where " + "a"
                        + ".b=? and a.c=?";
                pks = new String[]{
                        item.desc, (item.langId) + ""
                };
                rs = db.rawQuery(sql, pks);
                if (!rs.moveToNext()) {
                    values = new ContentValues();
                    values.put("b", item.desc);
                    values.put("c", item.langId);
                    did = db.insertWithOnConflict(tableNames[0], null,
                            values, SQLiteDatabase.CONFLICT_IGNORE);
                } else {
                    did = CursorMapper.getIntColumn(rs, "a");
                }
                closeCursor(rs);
                //query language
                long lid = 0;
                sql = "select " + "e" + ".a" + " from "
                        + "e" + " where " + "e" + ".b=? and e"
                        + ".c=?";
                pks = new String[]{
                        (item.langId) + "", item.tag
                };
                rs = db.rawQuery(sql, pks);
                if (!rs.moveToNext()) {
                    values = new ContentValues();
                    values.put("b", item.langId);
                    values.put("c", item.tag);
                    lid = db.insertWithOnConflict("e", null,
                            values, SQLiteDatabase.CONFLICT_IGNORE);
                } else {
                    lid = CursorMapper.getIntColumn(rs, "a");
                }
                closeCursor(rs);

                // An existing m row for the same package and path is overwritten. A later response
                // therefore replaces its suggestion, description and tag links instead of adding a
                // duplicate row.
                sql = "select * from " + tableNames[12] +
                        " where " + "m" + ".b=? and " + "m" + ".c=? ";
                pks = new String[]{
                        pid + "", plid + ""
                };
                rs = db.rawQuery(sql, pks);
                values = new ContentValues();
                values.put("b", pid);
                values.put("c", plid);
                values.put("e", did);
                values.put("g", item.suggestion);
                values.put("h", item.type);
                values.put("i", lid);
                if (!rs.moveToNext()) {
                    Logger.logDebug("trash_insert", item.toString());
                    db.insert(tableNames[12], null, values);
                } else {
                    db.update(tableNames[12], values, "m" + ".b=? and " + "m" + ".c=?", pks);
                    Logger.logDebug("trash_update", item.toString());
                }
                closeCursor(rs);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * For each leftover item, finds or creates the description and path rows, then inserts a "j"
     * row for the path. If the path already exists, the package is joined to its stored packages
     * with "+" unless it is already one of them.
     */
    public void saveTrashItems(List<UninstallTrashItem> trashInfos) {
        if (db == null || !db.isOpen()) {
            db = mDbHelper.getReadableDatabase();
        }
        db.beginTransaction();
        try {
            ContentValues values;
            for (UninstallTrashItem item : trashInfos) {

                long did = 0;
                //query desc
                String sql = "select " + "a" + ".[a]" + " from " + tableNames[0] + " where " + "a" + ".b=? and a.c=?";
                String[] pks = new String[]{
                        item.desc, item.langId + ""
                };
                Cursor rs = this.db.rawQuery(sql, pks);
                if (!rs.moveToNext()) {
                    values = new ContentValues();
                    values.put("b", item.desc);
                    values.put("c", item.langId);
                    did = db.insertWithOnConflict(tableNames[0], null, values, SQLiteDatabase.CONFLICT_IGNORE);
                } else {
                    did = CursorMapper.getIntColumn(rs, "a");
                }
                closeCursor(rs);
                String path = item.path;
                //query path
                String[] subPaths = path.split("/");
                String md5Parent = "";
                if (subPaths != null && subPaths.length > 0) {
                    if (subPaths[0].length() == 0) {
                        md5Parent = StringHasher.hashString(subPaths[1]);
                    } else {
                        md5Parent = StringHasher.hashString(subPaths[0]);
                    }
                }
                long plid = 0;
                String encryPath = item.path = DesCipher.encrypt(path, "path_key_placeholder");
                sql = "select " + "f" + ".b, " + "f" + ".a from " + tableNames[5] + " where " + "f" + ".b=? and f.c=?";
                pks = new String[]{
                        encryPath, md5Parent
                };
                rs = this.db.rawQuery(sql, pks);
                if (!rs.moveToNext()) {
                    values = new ContentValues();
                    values.put("b", encryPath);
                    values.put("c", md5Parent);
                    plid = db.insertWithOnConflict("f", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                } else {
                    plid = CursorMapper.getIntColumn(rs, "a");
                }
                closeCursor(rs);
                //query ipk
                sql = "select " + "j" + ".c" + " from " + tableNames[9] + " where " + "j" + ".e=?";
                pks = new String[]{
                        (plid + "")
                };
                rs = this.db.rawQuery(sql, pks);
                if (!rs.moveToNext()) {
                    values = new ContentValues();
                    values.put("c", item.pkgName);
                    values.put("d", item.appName);
                    values.put("e", plid);
                    values.put("f", did);
                    values.put("h", item.suggestion);
                    db.insert(tableNames[9], null, values);
                } else {
                    String prePackage = CursorMapper.getStringColumn(rs, "c");
                    if (prePackage != null) {
                        // Example: a stored "p1+p2" with incoming p3 becomes "p1+p2+p3", while
                        // incoming p2 leaves it unchanged. The plus sign sits in a character class
                        // because a bare + is a regex quantifier.
                        String[] separatePackages = prePackage.split("[+]");
                        List<String> pList = Arrays.asList(separatePackages);
                        if (!pList.contains(item.pkgName)) {
                            values = new ContentValues();
                            values.put("c", prePackage + "+" + item.pkgName);
                            db.update(tableNames[9], values, "j" + ".e=?", pks);
                        }
                    }
                }
                closeCursor(rs);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Closes a cursor only if it is non-null and still open; the save methods use it between their
     * lookups.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
