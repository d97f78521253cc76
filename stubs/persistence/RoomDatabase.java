// Stand-in for androidx.room.RoomDatabase as the query classes name it.
package persistence;

public abstract class RoomDatabase extends h5.u_2 {
}
