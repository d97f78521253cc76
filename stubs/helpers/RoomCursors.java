// Stand-in for Room's DBUtil.query and CursorUtil.getColumnIndexOrThrow as the query classes name them.
package helpers;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class RoomCursors {
    private RoomCursors() {}

    public static Cursor queryCursor(androidx.room.RoomDatabase database, persistence.SqlQuery query) {
        return DBUtil.query(database, query, false, null);
    }

    public static int columnIndexOf(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
