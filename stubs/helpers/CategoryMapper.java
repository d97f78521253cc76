// Stand-in for Room's DBUtil.query and CursorUtil.getColumnIndexOrThrow under the names the list queries use.
package helpers;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import persistence.RoomDatabase;
import persistence.SqlQuery;

public final class CategoryMapper {
  private CategoryMapper() {}

  public static Cursor queryCursor(RoomDatabase database, SqlQuery query) {
    return DBUtil.query(database, query.query, false, null);
  }

  public static int columnIndexOf(Cursor cursor, String name) {
    return CursorUtil.getColumnIndexOrThrow(cursor, name);
  }
}
