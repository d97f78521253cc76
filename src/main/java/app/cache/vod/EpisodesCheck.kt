package app.cache.vod

import app.actor.CacheTimestampKeys

class EpisodesCheck(
    private val repository: CategoryCache,
    private val seriesId: Int
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // Same per-series stamp, but a four-hour window.
        val ts = repository.readTimestamp(CacheTimestampKeys.seriesInfoKey(seriesId))
        return repository.isWithinFourHours(ts)
    }
}
