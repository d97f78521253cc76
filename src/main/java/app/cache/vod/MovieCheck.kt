package app.cache.vod

import app.actor.ActorIntents

class MovieCheck(
    private val repository: CategoryCache,
    private val seriesId: Int
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // Per-series stamp checked against a one-day window.
        val ts = repository.readTimestamp(ActorIntents.seriesKey(seriesId))
        return repository.isWithinOneDay(ts)
    }
}
