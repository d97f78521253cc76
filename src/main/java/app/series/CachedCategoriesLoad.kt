package app.series

import app.cache.vod.CategoryCacheCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CachedCategoriesLoad(
    private val repository: SeriesRepository,
    private val username: String,
    private val password: String,
) {
    suspend operator fun invoke(): Result<List<app.models.Category>> {
        if (SeriesRepository.isSessionValid(repository)) {
            return Result.failure(Exception("Conta expirada"))
        }
        val store = repository.sessionStore
        val cachedData = store?.let {
            withContext(Dispatchers.IO) { CategoryCacheCoroutine(it).load() }
        }
        if (store != null) {
            // Cached categories younger than 4 h, then younger than 24 h, are used as they are
            if (store.cacheTimestamp > 0L && System.currentTimeMillis() - store.cacheTimestamp < 14400000L && cachedData != null) {
                return Result.success(cachedData)
            }
            if (store.cacheTimestamp > 0L && System.currentTimeMillis() - store.cacheTimestamp < 86400000L && cachedData != null) {
                return Result.success(cachedData)
            }
        }
        return SeriesRepository.retryDefault(
            operation = { SeriesCategoriesFetch(repository, username, password, cachedData).invoke() },
        )
    }
}
