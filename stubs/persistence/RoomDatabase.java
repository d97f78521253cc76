// Stand-in: androidx.room.RoomDatabase under a second name (the same class as h5.u_2).
package persistence;

public abstract class RoomDatabase extends h5.u_2 {}
