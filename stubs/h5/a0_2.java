// Stand-in: androidx.room.RoomSQLiteQuery under its minified name (f = release); see persistence.SqlQuery.
package h5;

public final class a0_2 extends persistence.SqlQuery {
  public a0_2(String sql, int argumentCount) {
    super(sql, argumentCount);
  }

  public void f() {
    release();
  }
}
