/*
 * Loads anime categories for the given credentials and prefers a cached list that is under a day
 * old. Otherwise it merges the VOD and series category responses, drops duplicate ids, sanitizes
 * the list and saves it back to the cache. Cache reads and writes run on Dispatchers.IO. Network
 * errors are swallowed, so the only failure comes from the session check.
 */
package app.series

import app.cache.vod.getCachedAnimeCategories
import com.cinema.app.model.Category
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnimeCategoriesLoader(
    private val repository: ContentRepository,
    private val username: String,
    private val password: String
) {
    suspend fun load(): Result<List<Category>> {
        // Returns a failure before any cache or network access whenever isSessionValid() returns
        // true.
        if (repository.isSessionValid()) {
            return Result.failure(Exception("Conta expirada"))
        }

        val cached: List<Category>? = repository.categoryCache
            ?.let { store -> withContext(Dispatchers.IO) { store.getCachedAnimeCategories() } }
        // With no cache or no timestamp this is 0, which both freshness checks treat as stale.
        val timestamp = repository.categoryCache?.animeTimestamp ?: 0L

        // 4 horas
        if (cached != null && timestamp > 0L &&
            System.currentTimeMillis() - timestamp < 14_400_000L
        ) {
            return Result.success(cached)
        }
        // 24 horas
        if (cached != null && timestamp > 0L &&
            System.currentTimeMillis() - timestamp < 86_400_000L
        ) {
            return Result.success(cached)
        }

        // Tenta buscar categorias de filmes de anime e séries de anime
        val allCategories = mutableListOf<Category>()

        try {
            val response = repository.apiService.getAnimeVodCategories(username, password, "get_vod_categories", "1")
            if (response.isSuccessful && response.body() != null) {
                val list = response.body()!!
                allCategories.addAll(list)
            }
        } catch (e: CancellationException) {
            // Rethrown so the generic catch below does not swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            // Falha ignorada; segue com as categorias de séries
        }

        try {
            val response = repository.apiService.getAnimeSeriesCategories(username, password, "get_series_categories", "1")
            if (response.isSuccessful && response.body() != null) {
                val list = response.body()!!
                allCategories.addAll(list)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Falha ignorada; segue com o que já foi obtido
        }

        // Keeps the first entry for each id, so a VOD category beats a series category with the
        // same id.
        val uniqueCategories = allCategories.distinctBy { it.categoryId }
        val fresh = repository.sanitizeCategories(uniqueCategories)

        return if (fresh.isNotEmpty()) {
            repository.categoryCache?.let { store ->
                withContext(Dispatchers.IO) {
                    store.saveAnimeCategories(fresh)
                }
            }
            Result.success(fresh)
        } else if (cached != null) {
            Result.success(cached)
        } else {
            Result.success(emptyList())
        }
    }
}
