/*
 * Process-wide singleton that keeps unsent feedback in the Easy table of a database named details,
 * through one FeedbackDbHelper. insert, queryAll and delete each open the database on every call
 * and swallow SQLiteException, so their failures are silent: a failed insert loses the message,
 * and a failed delete leaves the row to be sent again.
 */
package gallalix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

/**
 *意见反馈的存储类
 *
 */
class FeedbackStore {

	/**
	 * volatile so the unlocked first check sees a store whose helper is already set.
	 */
	private static volatile FeedbackStore instance = null;

  private FeedbackDbHelper helper;

  private FeedbackStore()
  {
  }

  public static FeedbackStore getInstance(Context context) {
	  Context ctx = context.getApplicationContext();
    // Locks on the application context object. The helper is bound to the first context given,
    // and the store is published only once its helper is set.
    if (instance == null)
      synchronized (ctx) {
        if (instance == null) {
          FeedbackStore store = new FeedbackStore();
          store.helper = new FeedbackDbHelper(ctx, 
            "details", null, 1);
          instance = store;
        }
      }
    return instance;
  }

  public void insert(String appName, String appVersion, String msg) {
    try {
      SQLiteDatabase db = this.helper.getWritableDatabase();
      if (db != null)
        db.execSQL("INSERT INTO Easy (app_name,app_version,message) values (?,?,?)", new Object[] { appName, appVersion, msg });
    }
    catch (SQLiteException e) {
    }
  }

  public ArrayList queryAll() {
    Cursor cursor = null;
    // Stays null if no database is obtained; if a SQLiteException interrupts the loop, the rows
    // read so far are returned.
    ArrayList records = null;
    try {
      SQLiteDatabase db = this.helper.getReadableDatabase();
      if (db != null) {
        records = new ArrayList();
        cursor = db.query("Easy", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
          FeedbackRecord record = new FeedbackRecord();
          // The query passes null columns, so indexes follow CREATE TABLE order: 0 _id, 1
          // app_name, 2 app_version, 3 message.
          record.id = cursor.getInt(0);
          record.appName = cursor.getString(1);
          record.appVersion = cursor.getString(2);
          record.message = cursor.getString(3);
          records.add(record);
        }
      }
    } catch (SQLiteException e) {
    } finally {
      if (cursor != null) cursor.close();
    }
    return records;
  }

  public void delete(int id) {
    try {
      SQLiteDatabase db = this.helper.getWritableDatabase();
      if (db != null)
        db.delete("Easy", "_id = ?", new String[] { String.valueOf(id) });
    }
    catch (SQLiteException e)
    {
    }
  }
}
