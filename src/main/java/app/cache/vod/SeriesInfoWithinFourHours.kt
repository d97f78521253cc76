/*
 * Tells whether the info stamp of one series, under ts_series_info_<id>, falls within
 * CategoryCache's four-hour window.
 */
package app.cache.vod

import app.actor.CacheTimestampKeys

class SeriesInfoWithinFourHours(
    private val store: CategoryCache,
    private val seriesId: Int
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // Same per-series stamp, but a four-hour window.
        val ts = store.readTimestamp(CacheTimestampKeys.seriesInfoKey(seriesId))
        return store.isWithinFourHours(ts)
    }
}
