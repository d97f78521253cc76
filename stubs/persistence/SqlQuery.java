// Stand-in for androidx.room.RoomSQLiteQuery (its constructor is private): holds an acquired query.
package persistence;

import androidx.room.RoomSQLiteQuery;

public class SqlQuery {
  public final RoomSQLiteQuery query;

  public SqlQuery(String sql, int argumentCount) {
    query = RoomSQLiteQuery.acquire(sql, argumentCount);
  }

  public void release() {
    query.release();
  }
}
