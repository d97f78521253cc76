/*
 * Tells whether the info stamp of one series, under ts_series_info_<id>, falls within
 * CategoryCache's one-day window.
 */
package app.cache.vod

import app.actor.CacheTimestampKeys

class SeriesInfoWithinOneDay(
    private val store: CategoryCache,
    private val seriesId: Int
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // Per-series stamp checked against a one-day window.
        val ts = store.readTimestamp(CacheTimestampKeys.seriesInfoKey(seriesId))
        return store.isWithinOneDay(ts)
    }
}
