package app.cache.vod

import app.actor.ActorIntents

class EpisodesCheck(
    private val repository: CategoryCache,
    private val seriesId: Int
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // Same per-series stamp, but a four-hour window.
        val ts = repository.readTimestamp(ActorIntents.seriesKey(seriesId))
        return repository.isWithinFourHours(ts)
    }
}
