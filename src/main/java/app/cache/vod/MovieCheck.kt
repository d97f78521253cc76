package app.cache.vod

import app.actor.CacheTimestampKeys

class MovieCheck(
    private val repository: CategoryCache,
    private val seriesId: Int
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // Per-series stamp checked against a one-day window.
        val ts = repository.readTimestamp(CacheTimestampKeys.seriesInfoKey(seriesId))
        return repository.isWithinOneDay(ts)
    }
}
