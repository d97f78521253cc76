// Stand-in for Room's DBUtil.query and CursorUtil.getColumnIndexOrThrow as DaoCall names them.
package dbutil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class RoomCursors {
    private RoomCursors() {}

    public static Cursor query(h5.u_2 database, h5.a0_2 query) {
        return DBUtil.query(database, query, false, null);
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
