/*
 * Implements CinemaDatabase: the five DAOs are built lazily on this database, and createOpenHelper
 * supplies the table statements, schema version 1 and a fixed identity hash to RoomOpenHelper. On
 * open, the helper stores the SQLite handle and starts invalidation tracking. Schema validation
 * always reports success. TABLES lists the five cache tables used for dropping, clearing and
 * tracking.
 */
package com.cinema.app.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cache.dao.CacheTimestampDao
import app.cache.dao.CategoryDao
import app.cache.dao.MediaEventForwarder
import app.cache.dao.SeriesInfoDao
import app.cache.dao.SeriesItemDao

/** What Room's processor would generate for [CinemaDatabase]: the schema and the DAO instances. */
class CinemaDatabase_Impl : CinemaDatabase() {
    /**
     * by lazy builds each DAO on its first request and returns that same object afterwards. Its
     * default mode is synchronized, so concurrent first calls still get one instance.
     */
    private val categories by lazy { CategoryDao(this) }
    private val timestamps by lazy { CacheTimestampDao(this) }
    private val seriesInfo by lazy { SeriesInfoDao(this) }
    private val seriesItems by lazy { SeriesItemDao(this) }
    private val movieItems by lazy { MediaEventForwarder(this) }

    override fun categoriesDao() = categories
    override fun cacheTimestampDao() = timestamps
    override fun seriesInfoDao() = seriesInfo
    override fun streamDao() = seriesItems
    override fun movieItemDao() = movieItems

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1 is the number RoomOpenHelper compares with the version stored in the database
        // file.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Category ids are unique only per content_type, so the same category_id can
                // appear once for each content type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`category_id` TEXT NOT NULL, `category_name` TEXT, `parent_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `content_type`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_timestamps` (`key` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))")
                // Each series keeps one row holding its reply text and the time it was saved.
                db.execSQL("CREATE TABLE IF NOT EXISTS `series_info` (`series_id` INTEGER NOT NULL, `raw_json` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`series_id`))")
                // The key (stream_id, cache_cat_id) lets one stream be stored once per cached
                // list, for example under its category and under "_all_". movie_items and
                // series_items both use this layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `movie_items` (`stream_id` INTEGER NOT NULL, `cache_cat_id` TEXT NOT NULL, `category_id` TEXT, `name` TEXT, `stream_type` TEXT, `stream_icon` TEXT, `rating` TEXT, `rating5based` REAL, `added` TEXT, `container_extension` TEXT, `custom_sid` TEXT, `direct_source` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, `duration` TEXT, `duration_secs` INTEGER, `cover` TEXT, `backdrop_path_json` TEXT, `youtube_trailer` TEXT, `num` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`stream_id`, `cache_cat_id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `series_items` (`series_id` INTEGER NOT NULL, `cache_cat_id` TEXT NOT NULL, `category_id` TEXT, `name` TEXT, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, `last_modified` TEXT, `rating` TEXT, `rating5based` REAL, `backdrop_path_json` TEXT, `youtube_trailer` TEXT, `episode_run_time` TEXT, `num` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`series_id`, `cache_cat_id`))")
                // Room reads identity_hash from row 42 of room_master_table to match the file to
                // this schema. Here the hash is the fixed text IDENTITY_HASH.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Drops every table in TABLES. room_master_table is not in the list.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stores the open handle in mDatabase and starts invalidation tracking on it.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Validation always reports success, so a file whose tables differ from these
            // statements still opens without error.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build()
        // The open helper comes from the factory in Room's configuration, with this callback and
        // the database name.
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Change observers are notified for all five cache tables.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    /**
     * Deletes all rows table by table inside one transaction. If a delete throws before
     * setTransactionSuccessful, endTransaction in finally rolls back all the deletes.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    private companion object {
        const val IDENTITY_HASH = "cinema_cache_v1"
        /**
         * TABLES drives dropAllTables, clearAllTables and the invalidation tracker, so a table
         * added in createAllTables also needs adding here.
         */
        val TABLES = arrayOf("categories", "cache_timestamps", "series_info", "movie_items", "series_items")
    }
}
