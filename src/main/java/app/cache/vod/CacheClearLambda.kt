package app.cache.vod

import app.actor.CacheTimestampKeys

class CacheClearLambda(
    private val repository: CategoryCache,
    private val categoryId: String?
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val scopeKey = categoryId ?: "_all_"
        // True if this category's stamp, or else the "_all_" stamp, was written within one day.
        val ts = repository.readTimestamp(CacheTimestampKeys.movieListKey(scopeKey))
        if (repository.isWithinOneDay(ts)) return true
        if (scopeKey != "_all_") {
            val allTs = repository.readTimestamp(CacheTimestampKeys.movieListKey("_all_"))
            if (repository.isWithinOneDay(allTs)) return true
        }
        return false
    }
}
