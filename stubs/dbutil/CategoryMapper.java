// Stand-in for Room's DBUtil.query and CursorUtil.getColumnIndexOrThrow under the names DaoCall uses.
package dbutil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import h5.a0_2;
import h5.u_2;

public final class CategoryMapper {
  private CategoryMapper() {}

  public static Cursor query(u_2 database, a0_2 query) {
    return DBUtil.query(database, query.query, false, null);
  }

  public static int getColumnIndex(Cursor cursor, String name) {
    return CursorUtil.getColumnIndexOrThrow(cursor, name);
  }
}
