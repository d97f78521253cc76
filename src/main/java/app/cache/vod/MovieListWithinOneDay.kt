/*
 * Checks the stored movie-list timestamp for a category, or for "_all_" when the id is null,
 * against the store's one-day window.
 */
package app.cache.vod

import app.actor.CacheTimestampKeys

class MovieListWithinOneDay(
    private val store: CategoryCache,
    private val categoryId: String?
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val scopeKey = categoryId ?: "_all_"
        val ts = store.readTimestamp(CacheTimestampKeys.movieListKey(scopeKey))
        if (store.isWithinOneDay(ts)) return true
        // A specific category also counts as fresh when the full list is fresh.
        if (scopeKey != "_all_") {
            val allTs = store.readTimestamp(CacheTimestampKeys.movieListKey("_all_"))
            if (store.isWithinOneDay(allTs)) return true
        }
        return false
    }
}
