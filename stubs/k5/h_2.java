// Stand-in for androidx.sqlite.db.SupportSQLiteStatement under the name the code uses: h = bindString,
// z = executeInsert, k = executeUpdateDelete.
package k5;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class h_2 {
    public final SupportSQLiteStatement statement;

    public h_2(SupportSQLiteStatement statement) { this.statement = statement; }

    public void h(int index, String value) { statement.bindString(index, value); }
    public void bindNull(int index) { statement.bindNull(index); }
    public void bindLong(int index, long value) { statement.bindLong(index, value); }
    public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
    public long z() { return statement.executeInsert(); }
    public int k() { return statement.executeUpdateDelete(); }
}
