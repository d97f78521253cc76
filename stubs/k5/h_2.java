// Stand-in for androidx.sqlite SupportSQLiteStatement under its minified names (h = bind a string or null,
// k = executeUpdateDelete, z = executeInsert).
package k5;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class h_2 {
  public final SupportSQLiteStatement statement;

  public h_2(SupportSQLiteStatement statement) {
    this.statement = statement;
  }

  public void h(int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  public int k() {
    return statement.executeUpdateDelete();
  }

  public long z() {
    return statement.executeInsert();
  }
}
