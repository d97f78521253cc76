package app.cache.vod

import app.actor.CacheTimestampKeys

class CacheHasEntryLambda(
    private val repository: CategoryCache,
    private val categoryId: String?
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val scopeKey = categoryId ?: "_all_"
        // List-key stamps with a four-hour window; a category falls back to the "_all_" stamp when
        // its own is too old.
        val ts = repository.readTimestamp(CacheTimestampKeys.seriesListKey(scopeKey))
        if (repository.isWithinFourHours(ts)) return true
        if (scopeKey != "_all_") {
            val allTs = repository.readTimestamp(CacheTimestampKeys.seriesListKey("_all_"))
            return repository.isWithinFourHours(allTs)
        }
        return false
    }
}
