// Stand-in for androidx.room.RoomDatabase under the name the code uses: b = beginTransaction,
// l = setTransactionSuccessful, i = endTransaction.
package h5;

public abstract class u_2 extends androidx.room.RoomDatabase {
    public final void b() { beginTransaction(); }
    public final void l() { setTransactionSuccessful(); }
    public final void i() { endTransaction(); }
}
