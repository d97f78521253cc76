/*
 * Each DAO keeps the database as Any and casts it back to CinemaDatabase on every call. It also
 * keeps an inserter whose e() returns the INSERT OR REPLACE SQL and whose h() binds one entity's
 * fields by 1-based position. Reads bind a query and pass it to CoroutinesRoom.execute with
 * inTransaction false, and writes pass true. Each method passes its own DaoCall code: 0 to 4 and 7
 * to 10 here, 5 and 6 in the movie_items extensions. With OR REPLACE, a row that clashes on a
 * unique or primary key replaces the stored one instead of failing.
 */
package app.cache.dao

import androidx.room.CoroutinesRoom
import com.cinema.app.cache.model.CachedItem
import com.cinema.app.cache.model.CachedSeriesItem
import com.cinema.app.data.db.CinemaDatabase
import entity.CacheTimestampEntity
import entity.CategoryEntity
import entity.SeriesInfoEntity
import h5.a0_2
import h5.g_2
import k5.h_2

// The DAO implementations the way Room generates them: the query code is in DaoCall,
// StreamListQuery and SeriesListQuery, the statements in the Delete*Statement classes.

private fun h_2.text(index: Int, value: String?) = if (value == null) bindNull(index) else h(index, value)

class CategoryDao(db: CinemaDatabase) {
    @JvmField val database: Any = db
    @JvmField val inserter: Any = object : g_2(db) {
        override fun e() = "INSERT OR REPLACE INTO `categories` (`category_id`,`category_name`,`parent_id`,`content_type`,`timestamp`) VALUES (?,?,?,?,?)"
        override fun h(statement: h_2, entity: Any) {
            val row = entity as CategoryEntity
            // Columns bind in the SQL's order. The nullable name goes through text, so null
            // becomes SQL NULL, and parentId is widened to Long.
            statement.h(1, row.categoryId)
            statement.text(2, row.categoryName)
            statement.bindLong(3, row.parentId.toLong())
            statement.h(4, row.contentType)
            statement.bindLong(5, row.timestamp)
        }
    }
    @JvmField val deleteByTypeStatement: Any = DeleteCacheStatement(null, db, 0)

    suspend fun byType(type: String): List<CategoryEntity> {
        // The one placeholder is bound to type, and the callable's result is cast to the entity
        // list without a check.
        val query = a0_2("SELECT * FROM categories WHERE content_type = ?", 1).apply { bindString(1, type) }
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database as CinemaDatabase, false, DaoCall(4, this, query)) as List<CategoryEntity>
    }

    suspend fun deleteByType(type: String) {
        // true runs the delete inside a transaction.
        CoroutinesRoom.execute(database as CinemaDatabase, true, DaoCall(3, this, type))
    }

    suspend fun insert(items: List<CategoryEntity>) {
        CoroutinesRoom.execute(database as CinemaDatabase, true, DaoCall(2, this, items))
    }

    // The varargs become a list, so each call is a separate execute. The Save*Categories classes
    // call it once per entity inside their own transaction.
    suspend fun insertAll(vararg items: CategoryEntity) = insert(items.toList())
}

class CacheTimestampDao(db: CinemaDatabase) {
    @JvmField val database: Any = db
    @JvmField val inserter: Any = object : g_2(db) {
        // `key` is quoted because KEY is an SQLite keyword.
        override fun e() = "INSERT OR REPLACE INTO `cache_timestamps` (`key`,`timestamp`) VALUES (?,?)"
        override fun h(statement: h_2, entity: Any) {
            val row = entity as CacheTimestampEntity
            statement.h(1, row.key)
            statement.bindLong(2, row.timestamp)
        }
    }

    suspend fun get(key: String): CacheTimestampEntity? {
        val query = a0_2("SELECT * FROM cache_timestamps WHERE `key` = ?", 1).apply { bindString(1, key) }
        // The nullable cast lets a query that finds no row come back as null.
        return CoroutinesRoom.execute(database as CinemaDatabase, false, DaoCall(1, this, query)) as CacheTimestampEntity?
    }

    suspend fun set(row: CacheTimestampEntity) {
        CoroutinesRoom.execute(database as CinemaDatabase, true, DaoCall(0, this, row))
    }
}

class SeriesInfoDao(db: CinemaDatabase) {
    @JvmField val database: Any = db
    @JvmField val inserter: Any = object : g_2(db) {
        override fun e() = "INSERT OR REPLACE INTO `series_info` (`series_id`,`raw_json`,`timestamp`) VALUES (?,?,?)"
        override fun h(statement: h_2, entity: Any) {
            val row = entity as SeriesInfoEntity
            // seriesId is widened to Long, and a null json binds as NULL.
            statement.bindLong(1, row.seriesId.toLong())
            statement.text(2, row.json)
            statement.bindLong(3, row.timestamp)
        }
    }

    suspend fun getBySeriesId(seriesId: Int): SeriesInfoEntity? {
        val query = a0_2("SELECT * FROM series_info WHERE series_id = ?", 1).apply { bindLong(1, seriesId.toLong()) }
        return CoroutinesRoom.execute(database as CinemaDatabase, false, DaoCall(10, this, query)) as SeriesInfoEntity?
    }

    suspend fun set(row: SeriesInfoEntity) {
        CoroutinesRoom.execute(database as CinemaDatabase, true, DaoCall(9, this, row))
    }
}

/** The series_items DAO. */
class SeriesItemDao(db: CinemaDatabase) {
    @JvmField val database: Any = db
    @JvmField val inserter: Any = object : g_2(db) {
        // Eighteen columns, which h below binds in this order.
        override fun e() = "INSERT OR REPLACE INTO `series_items` (`series_id`,`cache_cat_id`,`category_id`,`name`,`cover`,`plot`,`cast`,`director`,`genre`,`release_date`,`last_modified`,`rating`,`rating5based`,`backdrop_path_json`,`youtube_trailer`,`episode_run_time`,`num`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        override fun h(statement: h_2, entity: Any) {
            val row = entity as CachedSeriesItem
            statement.bindLong(1, row.seriesId.toLong())
            statement.h(2, row.cacheCatId)
            // These ten strings fill positions 3 to 12: index i goes to 3 + i, so rating (i = 9)
            // lands on 12.
            listOf(row.categoryId, row.name, row.cover, row.plot, row.cast, row.director, row.genre, row.releaseDate, row.lastModified, row.rating)
                .forEachIndexed { i, value -> statement.text(3 + i, value) }
            // A null rating5based binds NULL instead of a double.
            row.rating5based?.let { statement.bindDouble(13, it) } ?: statement.bindNull(13)
            // backdropPathJson through num take positions 14 to 17, and the timestamp takes 18.
            listOf(row.backdropPathJson, row.youtubeTrailer, row.episodeRunTime, row.num)
                .forEachIndexed { i, value -> statement.text(14 + i, value) }
            statement.bindLong(18, row.timestamp)
        }
    }
    @JvmField val deleteStatement: Any = DeleteSeriesItemsStatement(db, 0)

    private suspend fun select(sql: String, vararg args: String): List<CachedSeriesItem> {
        // Each argument binds to placeholder i + 1, because SQL placeholders count from 1.
        val query = persistence.SqlQuery(sql, args.size).apply { args.forEachIndexed { i, a -> bindString(i + 1, a) } }
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database as CinemaDatabase, false, SeriesListQuery(this, query, 0)) as List<CachedSeriesItem>
    }

    suspend fun getSeriesByScope(cacheCatId: String) = select("SELECT * FROM series_items WHERE cache_cat_id = ?", cacheCatId)

    /**
     * Reads the rows stored under the "_all_" scope whose category_id matches, for a category that
     * has no rows of its own.
     */
    suspend fun getSeriesFromAllByCategory(categoryId: String) =
        select("SELECT * FROM series_items WHERE cache_cat_id = ? AND category_id = ?", "_all_", categoryId)

    suspend fun deleteByCategory(cacheCatId: String) {
        CoroutinesRoom.execute(database as CinemaDatabase, true, DaoCall(8, this, cacheCatId))
    }

    suspend fun insert(items: List<CachedSeriesItem>) {
        CoroutinesRoom.execute(database as CinemaDatabase, true, DaoCall(7, this, items))
    }
}

/** Binds a movie_items row; MediaEventForwarder is the movie_items DAO. */
class MovieItemInserter(db: CinemaDatabase) : g_2(db) {
    /**
     * Twenty-four columns, which h below binds in this order.
     */
    override fun e() = "INSERT OR REPLACE INTO `movie_items` (`stream_id`,`cache_cat_id`,`category_id`,`name`,`stream_type`,`stream_icon`,`rating`,`rating5based`,`added`,`container_extension`,`custom_sid`,`direct_source`,`plot`,`cast`,`director`,`genre`,`release_date`,`duration`,`duration_secs`,`cover`,`backdrop_path_json`,`youtube_trailer`,`num`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    override fun h(statement: h_2, entity: Any) {
        val row = entity as CachedItem
        statement.bindLong(1, row.streamId.toLong())
        statement.h(2, row.cacheCatId)
        // Positions 3 to 7; a null string binds NULL.
        listOf(row.categoryId, row.name, row.streamType, row.streamIcon, row.rating).forEachIndexed { i, v -> statement.text(3 + i, v) }
        row.rating5based?.let { statement.bindDouble(8, it) } ?: statement.bindNull(8)
        // Positions 9 to 18: added at 9 through duration at 18.
        listOf(row.added, row.containerExtension, row.customSid, row.directSource, row.plot, row.cast, row.director, row.genre, row.releaseDate, row.duration)
            .forEachIndexed { i, v -> statement.text(9 + i, v) }
        // durationSecs is widened to Long at 19, or binds NULL.
        row.durationSecs?.let { statement.bindLong(19, it.toLong()) } ?: statement.bindNull(19)
        // cover through num fill 20 to 23, and the timestamp takes 24.
        listOf(row.cover, row.backdropPathJson, row.youtubeTrailer, row.num).forEachIndexed { i, v -> statement.text(20 + i, v) }
        statement.bindLong(24, row.timestamp)
    }
}
