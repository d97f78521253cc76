/*
 * Runs one DAO operation as a Callable, chosen by an integer kind. Kinds 1 and 4 and any kind
 * outside 0 to 9 run a query and map cursor rows to entities. Kinds 0, 2, 3 and 5 to 9 go to
 * executeInTransaction. owner is the DAO and argument is the query, entity, list or string, each
 * cast to the type its kind expects. Queries close the cursor and call f on the query in finally.
 * Writes call b on the database first, l after the work succeeds, and i in finally.
 */
package app.cache.dao;

import android.database.Cursor;

import dbutil.RoomCursors;

import entity.CacheTimestampEntity;
import entity.CategoryEntity;
import entity.SeriesInfoEntity;

import h5.a0_2;
import h5.g_2;
import h5.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DaoCall implements Callable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DaoCall(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            // Builds a CacheTimestampEntity from the first row only; no rows gives null, and any
            // further rows are ignored.
            case 1: {
                CacheTimestampDao cacheTimestampDao = (CacheTimestampDao) this.owner;
                a0_2 roomQuery = (a0_2) this.argument;
                Cursor query = RoomCursors.query((u_2) cacheTimestampDao.database, roomQuery);
                try {
                    // Columns are looked up by name once, before any row is read.
                    int keyColumn = RoomCursors.getColumnIndex(query, "key");
                    int timestampColumn = RoomCursors.getColumnIndex(query, "timestamp");

                    CacheTimestampEntity timestampEntity = null;
                    if (query.moveToFirst()) {
                        String key = query.getString(keyColumn);
                        long timestamp = query.getLong(timestampColumn);
                        timestampEntity = new CacheTimestampEntity(key, timestamp);
                    }
                    return timestampEntity;
                } finally {
                    query.close();
                    // f is called on the query after the cursor closes, even when reading throws.
                    roomQuery.f();
                }
            }
            // Returns every row as a CategoryEntity in a list presized to the cursor count; an
            // empty result gives an empty list, not null.
            case 4: {
                CategoryDao categoryDao = (CategoryDao) this.owner;
                a0_2 roomQuery2 = (a0_2) this.argument;
                Cursor query2 = RoomCursors.query((u_2) categoryDao.database, roomQuery2);
                try {
                    int categoryIdColumn = RoomCursors.getColumnIndex(query2, "category_id");
                    int categoryNameColumn = RoomCursors.getColumnIndex(query2, "category_name");
                    int parentIdColumn = RoomCursors.getColumnIndex(query2, "parent_id");
                    int contentTypeColumn = RoomCursors.getColumnIndex(query2, "content_type");
                    int timestampColumn = RoomCursors.getColumnIndex(query2, "timestamp");
                    ArrayList rows = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        // parent_id is read as an int and timestamp as a long, and the argument
                        // order must match CategoryEntity's constructor.
                        rows.add(new CategoryEntity(query2.getString(categoryIdColumn), query2.getString(categoryNameColumn), query2.getInt(parentIdColumn), query2.getString(contentTypeColumn), query2.getLong(timestampColumn)));
                    }
                    return rows;
                } finally {
                    query2.close();
                    roomQuery2.f();
                }
            }
            // Every write kind returns Unit.INSTANCE from executeInTransaction.
            case 0:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return executeInTransaction();
            // Any other kind, such as 10 or -1, runs a SeriesInfoDao query that returns the first
            // row as a SeriesInfoEntity, or null.
            default: {
                SeriesInfoDao seriesInfoDao = (SeriesInfoDao) this.owner;
                a0_2 roomQuery3 = (a0_2) this.argument;
                Cursor query3 = RoomCursors.query((u_2) seriesInfoDao.database, roomQuery3);
                try {
                    int seriesIdColumn = RoomCursors.getColumnIndex(query3, "series_id");
                    int rawJsonColumn = RoomCursors.getColumnIndex(query3, "raw_json");
                    int timestampColumn = RoomCursors.getColumnIndex(query3, "timestamp");
                    SeriesInfoEntity seriesInfo = null;
                    if (query3.moveToFirst()) {
                        seriesInfo = new SeriesInfoEntity(query3.getInt(seriesIdColumn), query3.getString(rawJsonColumn), query3.getLong(timestampColumn));
                    }
                    return seriesInfo;
                } finally {
                    query3.close();
                    roomQuery3.f();
                }
            }
        }
    }

    /**
     * Performs the write chosen by kind, with default covering 9 and any unlisted kind. Each write
     * calls the database's b before the work, l only after it succeeds and i in finally, so an
     * exception skips l. Returns Unit.INSTANCE.
     */
    public final Unit executeInTransaction() {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            // Writes one CacheTimestampEntity through the DAO's inserter: c yields a statement, h
            // is given the statement and the entity, z is called on the statement, and g gets the
            // statement back in finally even if z throws.
            case 0: {
                CacheTimestampDao cacheTimestampDao = (CacheTimestampDao) owner;
                ((u_2) cacheTimestampDao.database).b();
                try {
                    g_2 inserter = (g_2) ((CacheTimestampDao) owner).inserter;
                    CacheTimestampEntity timestampEntity = (CacheTimestampEntity) argument;
                    k5.h_2 acquire = inserter.c();
                    try {
                        inserter.h(acquire, timestampEntity);
                        acquire.z();
                    } finally {
                        inserter.g(acquire);
                    }
                    ((u_2) ((CacheTimestampDao) owner).database).l();

                    return Unit.INSTANCE;
                } finally {
                    ((u_2) cacheTimestampDao.database).i();
                }
            }
            // argument must be a List, and the inserter's i receives the whole list between one b
            // and l pair.
            case 2: {
                CategoryDao categoryDao = (CategoryDao) owner;
                ((u_2) categoryDao.database).b();
                try {
                    ((g_2) ((CategoryDao) owner).inserter).i((List) argument);
                    ((u_2) ((CategoryDao) owner).database).l();

                    return Unit.INSTANCE;
                } finally {
                    ((u_2) categoryDao.database).i();
                }
            }
            // The string argument is passed to h at position 1 before b is called. k runs inside
            // the bracket, and g gets the statement back in the outer finally, after i, whether or
            // not k succeeded.
            case 3: {
                androidx.appcompat.view.menu.d_2 statement = (androidx.appcompat.view.menu.d_2) ((CategoryDao) owner).deleteByTypeStatement;
                k5.h_2 acquire2 = statement.c();
                acquire2.h(1, (String) argument);
                try {
                    ((u_2) ((CategoryDao) owner).database).b();
                    try {
                        acquire2.k();
                        ((u_2) ((CategoryDao) owner).database).l();

                        return Unit.INSTANCE;
                    } finally {
                        ((u_2) ((CategoryDao) owner).database).i();
                    }
                } finally {
                    statement.g(acquire2);
                }
            }
            // Same list pattern as kind 2, using MediaEventForwarder's inserter.
            case 5: {
                MediaEventForwarder mediaEventForwarder = (MediaEventForwarder) owner;
                ((u_2) mediaEventForwarder.database).b();
                try {
                    ((g_2) ((MediaEventForwarder) owner).inserter).i((List) argument);
                    ((u_2) ((MediaEventForwarder) owner).database).l();

                    return Unit.INSTANCE;
                } finally {
                    ((u_2) mediaEventForwarder.database).i();
                }
            }
            // Same order as kind 3, using MediaEventForwarder.deleteStatement.
            case 6: {
                androidx.appcompat.view.menu.d_2 statement2 = (androidx.appcompat.view.menu.d_2) ((MediaEventForwarder) owner).deleteStatement;
                k5.h_2 acquire3 = statement2.c();
                acquire3.h(1, (String) argument);
                try {
                    ((u_2) ((MediaEventForwarder) owner).database).b();
                    try {
                        acquire3.k();
                        ((u_2) ((MediaEventForwarder) owner).database).l();

                        return Unit.INSTANCE;
                    } finally {
                        ((u_2) ((MediaEventForwarder) owner).database).i();
                    }
                } finally {
                    statement2.g(acquire3);
                }
            }
            // Same pattern as kind 2, using SeriesItemDao.
            case 7: {
                SeriesItemDao streamDao = (SeriesItemDao) owner;
                ((u_2) streamDao.database).b();
                try {
                    ((g_2) ((SeriesItemDao) owner).inserter).i((List) argument);
                    ((u_2) ((SeriesItemDao) owner).database).l();

                    return Unit.INSTANCE;
                } finally {
                    ((u_2) streamDao.database).i();
                }
            }
            // Same order as kind 3, using SeriesItemDao.deleteStatement.
            case 8: {
                androidx.appcompat.view.menu.d_2 statement3 = (androidx.appcompat.view.menu.d_2) ((SeriesItemDao) owner).deleteStatement;
                k5.h_2 acquire4 = statement3.c();
                acquire4.h(1, (String) argument);
                try {
                    ((u_2) ((SeriesItemDao) owner).database).b();
                    try {
                        acquire4.k();
                        ((u_2) ((SeriesItemDao) owner).database).l();

                        return Unit.INSTANCE;
                    } finally {
                        ((u_2) ((SeriesItemDao) owner).database).i();
                    }
                } finally {
                    statement3.g(acquire4);
                }
            }
            // Kind 9 and any other kind that reaches here write a single SeriesInfoEntity,
            // following kind 0 but with SeriesInfoDao's inserter.
            default: {
                SeriesInfoDao seriesInfoDao = (SeriesInfoDao) owner;
                ((u_2) seriesInfoDao.database).b();
                try {
                    g_2 inserter2 = (g_2) ((SeriesInfoDao) owner).inserter;
                    SeriesInfoEntity seriesInfo = (SeriesInfoEntity) argument;
                    k5.h_2 acquire5 = inserter2.c();
                    try {
                        inserter2.h(acquire5, seriesInfo);
                        acquire5.z();
                    } finally {
                        inserter2.g(acquire5);
                    }
                    ((u_2) ((SeriesInfoDao) owner).database).l();

                    return Unit.INSTANCE;
                } finally {
                    ((u_2) seriesInfoDao.database).i();
                }
            }
        }
    }
}
