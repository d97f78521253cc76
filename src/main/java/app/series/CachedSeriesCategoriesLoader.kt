/*
 * Loads the series category list. A list read from the category cache on the IO dispatcher is
 * served directly while the cache's global timestamp is positive and under a day old. Otherwise
 * SeriesCategoriesFetch runs under repository.retryDefault. When isSessionValid() returns true,
 * the call fails with "Conta expirada" before reading anything.
 */
package app.series

import app.cache.vod.CachedSeriesCategoriesRead
import com.cinema.app.model.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CachedSeriesCategoriesLoader(
    private val repository: SeriesRepository,
    private val username: String,
    private val password: String,
) {
    suspend operator fun invoke(): Result<List<Category>> {
        if (repository.isSessionValid()) {
            return Result.failure(Exception("Conta expirada"))
        }
        val store = repository.categoryCache
        val cachedData = store?.let {
            withContext(Dispatchers.IO) { CachedSeriesCategoriesRead(it)() }
        }
        if (store != null) {
            // Cached categories younger than 4 h, then younger than 24 h, are used as they are
            if (store.globalTimestamp > 0L && System.currentTimeMillis() - store.globalTimestamp < 14400000L && cachedData != null) {
                return Result.success(cachedData)
            }
            if (store.globalTimestamp > 0L && System.currentTimeMillis() - store.globalTimestamp < 86400000L && cachedData != null) {
                return Result.success(cachedData)
            }
        }
        // cachedData is passed in even when the freshness tests rejected it. It may be null.
        return repository.retryDefault(
            operation = { SeriesCategoriesFetch(repository, username, password, cachedData).invoke() },
        )
    }
}
