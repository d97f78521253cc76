package app.cache.vod

import app.actor.CacheTimestampKeys

class CacheIsStaleLambda(
    private val repository: CategoryCache,
    private val categoryId: String?
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val scopeKey = categoryId ?: "_all_"
        // Reads the list key, not the category key; true when this scope's or the "_all_" list
        // stamp is within a day.
        val ts = repository.readTimestamp(CacheTimestampKeys.seriesListKey(scopeKey))
        if (repository.isWithinOneDay(ts)) return true
        if (scopeKey != "_all_") {
            val allTs = repository.readTimestamp(CacheTimestampKeys.seriesListKey("_all_"))
            return repository.isWithinOneDay(allTs)
        }
        return false
    }
}
