// Stand-in for androidx.room.EntityInsertionAdapter under its minified names (h = bind, c = acquire,
// g = release, i = insert a list).
package h5;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import k5.h_2;

public abstract class g_2<T> extends EntityInsertionAdapter<T> {
  public g_2(RoomDatabase database) {
    super(database);
  }

  public abstract void h(h_2 statement, T entity);

  @Override
  protected void bind(SupportSQLiteStatement statement, T entity) {
    h(new h_2(statement), entity);
  }

  public h_2 c() {
    return new h_2(acquire());
  }

  public void g(h_2 statement) {
    release(statement.statement);
  }

  public void i(List<? extends T> entities) {
    insert(entities);
  }
}
