/*
 * Moves a cursor from its current position to the end and builds one object per row by reflection.
 * Each public field annotated with DbColumn is copied from the column of that name, read as int,
 * long or string by the annotation's type. Fields without the annotation, or whose column the
 * cursor lacks, keep their default values. The single-column getters read from the cursor's
 * current row.
 */
package gallalix;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps cursor rows to objects through their @DbColumn fields.
 */
public class CursorMapper {

    public static <T> List<T> queryList(Cursor cursor, Class<T> clazz) throws Exception {
        return queryListFiltered(cursor, clazz, null);
    }

    /**
     * Rows that the filter accepts are dropped.
     */
    public static <T> List<T> queryListFiltered(Cursor cursor, Class<T> clazz, ItemFilter filter)
            throws Exception {
        // A null cursor gives null rather than an empty list, while an empty cursor gives an empty
        // list.
        if (cursor == null) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        while (cursor.moveToNext()) {
            // The class needs an accessible no-argument constructor, and any reflection error is
            // passed on to the caller.
            T row = clazz.newInstance();
            for (Field field : clazz.getFields()) {
                DbColumn column = field.getAnnotation(DbColumn.class);
                int index = column == null ? -1 : cursor.getColumnIndex(column.name());
                if (index == -1) {
                    continue;
                }
                switch (column.type()) {
                    case IntData:
                        field.setInt(row, cursor.getInt(index));
                        break;
                    case LongData:
                        field.setLong(row, cursor.getLong(index));
                        break;
                    // StringData, and any type not listed above, is read as a string.
                    default:
                        field.set(row, cursor.getString(index));
                }
            }
            if (filter == null || !filter.accept(row)) {
                list.add(row);
            }
        }
        return list;
    }

    public static String getStringColumn(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndex(name));
    }

    public static long getLongColumn(Cursor cursor, String name) {
        return cursor.getLong(cursor.getColumnIndex(name));
    }

    public static int getIntColumn(Cursor cursor, String name) {
        return cursor.getInt(cursor.getColumnIndex(name));
    }
}
