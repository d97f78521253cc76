/*
 * Checks the stored series-list timestamp for a category, or for "_all_" when the id is null,
 * against the store's four-hour window.
 */
package app.cache.vod

import app.actor.CacheTimestampKeys

class SeriesListWithinFourHours(
    private val store: CategoryCache,
    private val categoryId: String?
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val scopeKey = categoryId ?: "_all_"
        val ts = store.readTimestamp(CacheTimestampKeys.seriesListKey(scopeKey))
        if (store.isWithinFourHours(ts)) return true
        // A specific category also counts as fresh when the full list is fresh.
        if (scopeKey != "_all_") {
            val allTs = store.readTimestamp(CacheTimestampKeys.seriesListKey("_all_"))
            return store.isWithinFourHours(allTs)
        }
        return false
    }
}
