/*
 * Opens a version 1 SQLite database under the given name. The constructor runs
 * TrashDbConfig.update before anything opens the file, since the SQLiteOpenHelper constructor
 * itself does not open it. onCreate runs each SCHEMA statement in order. onUpgrade does nothing,
 * because the version is fixed at 1.
 */
package gallalix;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the trash database. The bundled copy (TrashDbConfig) is installed first; onCreate only
 * lays out the same tables when no copy could be installed.
 */
public class TrashDbHelper extends SQLiteOpenHelper {
    /**
     * Nine single-letter tables, each keyed by integer column a; if not exists makes every
     * statement a no-op on a table that is already there.
     */
    private static final String[] SCHEMA = {
            "create table if not exists a (a integer primary key, b text, c integer)",
            "create table if not exists d (a integer primary key, b text, c text)",
            "create table if not exists e (a integer primary key, b integer, c text)",
            "create table if not exists f (a integer primary key, b text, c text)",
            "create table if not exists h (a integer primary key, b text, c integer)",
            "create table if not exists i (a integer primary key, b integer, c integer, d text, e text,"
                    + " f integer, g integer, h integer)",
            "create table if not exists j (a integer primary key, b integer, c text, d text, e integer,"
                    + " f integer, g integer, h integer)",
            "create table if not exists k (a integer primary key, c text)",
            "create table if not exists m (a integer primary key, b integer, c integer, d integer,"
                    + " e integer, f integer, g integer, h integer, i integer)"
    };

    public TrashDbHelper(Context context, String name) {
        // Version 1 with a null cursor factory, which gives the default cursors.
        super(context, name, null, 1);
        new TrashDbConfig().update(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
