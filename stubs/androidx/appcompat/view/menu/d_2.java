// Stand-in for androidx.room.SharedSQLiteStatement under the name the code uses: e = createQuery,
// c = acquire, g = release.
package androidx.appcompat.view.menu;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class d_2 {
    private final SharedSQLiteStatement shared;

    public d_2(RoomDatabase database) {
        shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() { return e(); }
        };
    }

    public abstract String e();

    public final k5.h_2 c() { return new k5.h_2(shared.acquire()); }

    public final void g(k5.h_2 statement) { shared.release(statement.statement); }
}
