// Stand-in for androidx.room.EntityInsertionAdapter under the name the code uses: c = acquire,
// h = bind, g = release, i = insert(list).
package h5;

import java.util.List;

public abstract class g_2 extends androidx.appcompat.view.menu.d_2 {
    public g_2(androidx.room.RoomDatabase database) { super(database); }

    public abstract void h(k5.h_2 statement, Object entity);

    public final void i(List list) {
        k5.h_2 statement = c();
        try {
            for (Object entity : list) {
                h(statement, entity);
                statement.z();
            }
        } finally {
            g(statement);
        }
    }
}
