/*
 * Declares the Room database of the catalogue cache, with its five DAOs, and hands out one shared
 * instance.
 */
package com.cinema.app.data.db

import android.content.Context
import androidx.room.Room
import app.cache.dao.CacheTimestampDao
import app.cache.dao.CategoryDao
import app.cache.dao.MediaEventForwarder
import app.cache.dao.SeriesInfoDao
import app.cache.dao.SeriesItemDao

/** Local cache of the catalogue: categories, movie and series lists, series info, timestamps. */
abstract class CinemaDatabase : persistence.RoomDatabase() {
    abstract fun categoriesDao(): CategoryDao
    abstract fun cacheTimestampDao(): CacheTimestampDao
    abstract fun seriesInfoDao(): SeriesInfoDao
    abstract fun streamDao(): SeriesItemDao
    abstract fun movieItemDao(): MediaEventForwarder

    companion object {
        @Volatile
        private var instance: CinemaDatabase? = null

        /**
         * The volatile read skips the lock once the database exists. The second check inside
         * synchronized stops two threads from each building one. fallbackToDestructiveMigration
         * means a schema version change drops the cached data instead of failing to open.
         */
        fun getInstance(context: Context): CinemaDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, CinemaDatabase::class.java, "cinema_cache.db")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
