// Stand-in for androidx.room.SharedSQLiteStatement under its minified names (e = createQuery, c = acquire,
// g = release).
package androidx.appcompat.view.menu;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import k5.h_2;

public abstract class d_2 extends SharedSQLiteStatement {
  public d_2(RoomDatabase database) {
    super(database);
  }

  public abstract String e();

  @Override
  protected String createQuery() {
    return e();
  }

  public h_2 c() {
    return new h_2(acquire());
  }

  public void g(h_2 statement) {
    release(statement.statement);
  }
}
