/*
 * Loads the movie category list, preferring the local category cache over the network. The cache
 * is read on the IO dispatcher. If its global timestamp is positive and under 24 hours old, and
 * the read returned a list, that list is returned as it is. Otherwise VodCategoriesLoader.load
 * runs under repository.retryDefault and receives the cached list, which may be null.
 */
package app.series

import app.cache.vod.CachedMovieCategoriesRead
import app.cache.vod.CategoryCache
import com.cinema.app.model.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CachedMovieCategoriesLoader(
    private val repository: ContentRepository,
    private val username: String,
    private val password: String
) {
    suspend fun load(): Result<List<Category>> {
        // When isSessionValid() returns true, the load ends at once with the "Conta expirada"
        // failure, before any cache or network access.
        if (repository.isSessionValid()) {
            return Result.Companion.failure(Exception("Conta expirada"))
        }
        val localCache: CategoryCache? = repository.categoryCache
        val cachedCategories = localCache?.let { withContext(Dispatchers.IO) { CachedMovieCategoriesRead(it)() } }
        if (localCache != null) {
            // Cached categories younger than 4 hours
            if (localCache.globalTimestamp > 0 && System.currentTimeMillis() - localCache.globalTimestamp < 14400000L && cachedCategories != null) {
                return Result.Companion.success(cachedCategories)
            }
            // Cached categories younger than 24 hours
            if (localCache.globalTimestamp > 0 && System.currentTimeMillis() - localCache.globalTimestamp < 86400000L && cachedCategories != null) {
                // 86400000 ms is 24 hours. For example, a timestamp 6 hours old fails the 4-hour
                // test above and is served here.
                return Result.Companion.success(cachedCategories)
            }
        }
        // cachedCategories is null here when there is no cache or the read found nothing.
        return repository.retryDefault(VodCategoriesLoader(repository, username, password, cachedCategories)::load)
    }
}
