// Stand-in for androidx.room.RoomSQLiteQuery (acquire, bind, release) as the query classes name it.
package persistence;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class SqlQuery implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    public SqlQuery(String sql, int argCount) { query = RoomSQLiteQuery.acquire(sql, argCount); }

    /**
     * Binds only strings and longs, whereas RoomSQLiteQuery also binds null, double and blob
     * values.
     */
    public final void bindString(int index, String value) { query.bindString(index, value); }
    public final void bindLong(int index, long value) { query.bindLong(index, value); }
    public final void release() { query.release(); }

    @Override
    public String getSql() { return query.getSql(); }

    @Override
    public void bindTo(SupportSQLiteProgram program) { query.bindTo(program); }

    @Override
    public int getArgCount() { return query.getArgCount(); }
}
