/*
 * SQLite helper whose onCreate drops and recreates the Easy table (auto id, app name, app version,
 * message); onUpgrade does nothing, so a version change leaves the schema as it is.
 */
package gallalix;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class FeedbackDbHelper extends SQLiteOpenHelper
{
  FeedbackDbHelper(Context context, String dbName, SQLiteDatabase.CursorFactory cursorFactory, int version)
  {
    super(context, dbName, cursorFactory, version);
  }

  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("DROP TABLE IF EXISTS Easy;");
    db.execSQL("CREATE TABLE IF NOT EXISTS Easy (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT, app_version TEXT, message TEXT )");
  }

  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
