// Stand-in for androidx.room.RoomDatabase under its minified name (b = beginTransaction,
// l = setTransactionSuccessful, i = endTransaction). The app database extends it.
package h5;

import androidx.room.RoomDatabase;

public abstract class u_2 extends RoomDatabase {
  public void b() {
    beginTransaction();
  }

  public void l() {
    setTransactionSuccessful();
  }

  public void i() {
    endTransaction();
  }
}
