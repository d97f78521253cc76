/*
 * Loads kids categories the same way the anime loader does. A cached list younger than 24 hours is
 * returned at once. Otherwise the VOD and series category endpoints are queried in turn, duplicate
 * ids are removed and the merged list is sanitized. A non-empty result is then saved to the cache.
 * Failed or unsuccessful responses add nothing, so the result is a success except after the
 * session check.
 */
package app.series

import app.cache.vod.getCachedKidsCategories
import com.cinema.app.model.Category
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KidsCategoriesLoader(
    private val repository: ContentRepository,
    private val username: String,
    private val password: String
) {
    suspend fun load(): Result<List<Category>> {
        // Returns a failure with no cache or network work whenever isSessionValid() returns true.
        if (repository.isSessionValid()) {
            return Result.failure(Exception("Conta expirada"))
        }

        val cached: List<Category>? = repository.categoryCache
            ?.let { store -> withContext(Dispatchers.IO) { store.getCachedKidsCategories() } }
        // This is 0 when there is no cache or no timestamp, which makes the cached list count as
        // stale.
        val timestamp = repository.categoryCache?.kidsTimestamp ?: 0L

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

        // Tenta buscar categorias de filmes kids e séries kids
        val allCategories = mutableListOf<Category>()

        try {
            val response = repository.apiService.getKidsVodCategories(username, password, "get_vod_categories", "1")
            if (response.isSuccessful && response.body() != null) {
                val list = response.body()!!
                allCategories.addAll(list)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the catch-all only absorbs request errors.
            throw e
        } catch (e: Exception) {
            // Falha ignorada; segue com as categorias de séries
        }

        try {
            val response = repository.apiService.getKidsSeriesCategories(username, password, "get_series_categories", "1")
            if (response.isSuccessful && response.body() != null) {
                val list = response.body()!!
                allCategories.addAll(list)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Falha ignorada; segue com o que já foi obtido
        }

        // The first occurrence wins, so VOD categories take precedence over series categories that
        // share an id.
        val uniqueCategories = allCategories.distinctBy { it.categoryId }
        val fresh = repository.sanitizeCategories(uniqueCategories)

        return if (fresh.isNotEmpty()) {
            repository.categoryCache?.let { store ->
                withContext(Dispatchers.IO) {
                    store.saveKidsCategories(fresh)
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
