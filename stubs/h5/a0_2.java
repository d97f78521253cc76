// Stand-in for androidx.room.RoomSQLiteQuery under the name the code uses: f = release.
package h5;

public final class a0_2 extends persistence.SqlQuery {
    public a0_2(String sql, int argCount) { super(sql, argCount); }
    public void f() { release(); }
}
