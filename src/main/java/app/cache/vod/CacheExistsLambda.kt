package app.cache.vod

import app.actor.CacheTimestampKeys

class CacheExistsLambda(
    private val repository: CategoryCache,
    private val categoryId: String?
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val scopeKey = categoryId ?: "_all_"
        // Same fallback with a four-hour window; the "_all_" scope itself has nothing to fall back
        // to.
        val ts = repository.readTimestamp(CacheTimestampKeys.movieListKey(scopeKey))
        if (repository.isWithinFourHours(ts)) return true
        if (scopeKey != "_all_") {
            val allTs = repository.readTimestamp(CacheTimestampKeys.movieListKey("_all_"))
            return repository.isWithinFourHours(allTs)
        }
        return false
    }
}
