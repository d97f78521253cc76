/*
 * Adds the movie_items reads and writes to MediaEventForwarder as extensions. Reads bind string
 * arguments and run StreamListQuery outside a transaction. The delete and the insert pass DaoCall
 * codes 6 and 5 with inTransaction true. byCategoryFallback finds a category's rows inside the
 * "_all_" scope, which CachedMoviesRead uses when the category has no rows of its own.
 */
package app.cache.vod

import androidx.room.CoroutinesRoom
import app.cache.dao.DaoCall
import app.cache.dao.MediaEventForwarder
import app.cache.dao.StreamListQuery
import com.cinema.app.cache.model.CachedItem
import com.cinema.app.data.db.CinemaDatabase

// The movie_items DAO (CinemaDatabase.movieItemDao()): its query code is StreamListQuery and DaoCall.

private suspend fun MediaEventForwarder.select(sql: String, vararg args: String): List<CachedItem> {
    // Arguments bind to placeholders 1, 2 and on, in order.
    val query = persistence.SqlQuery(sql, args.size).apply { args.forEachIndexed { i, a -> bindString(i + 1, a) } }
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(database as CinemaDatabase, false, StreamListQuery(this, query, 0)) as List<CachedItem>
}

suspend fun MediaEventForwarder.byCacheCatId(cacheCatId: String) =
    select("SELECT * FROM movie_items WHERE cache_cat_id = ?", cacheCatId)

suspend fun MediaEventForwarder.byCategoryFallback(categoryId: String) =
    select("SELECT * FROM movie_items WHERE cache_cat_id = ? AND category_id = ?", "_all_", categoryId)

suspend fun MediaEventForwarder.deleteByCacheCatId(cacheCatId: String) {
    CoroutinesRoom.execute(database as CinemaDatabase, true, DaoCall(6, this, cacheCatId))
}

suspend fun MediaEventForwarder.insertAll(items: List<CachedItem>) {
    CoroutinesRoom.execute(database as CinemaDatabase, true, DaoCall(5, this, items))
}
