/*
 * Fetches VOD categories under the repository's rateLimiter lock, spacing requests at least 500 ms
 * apart using the shared lastRequestTime. A successful response with a non-null body is sanitized,
 * saved to the category cache if one exists, and returned. On any other outcome, the fallback list
 * is returned when present; otherwise a failure result is returned.
 */
package app.series

import com.cinema.app.model.Category
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

internal class VodCategoriesLoader(
    private val repository: ContentRepository,
    private val username: String,
    private val password: String,
    private val fallback: List<Category>?
) {
    suspend fun load(): Result<List<Category>> = repository.rateLimiter.withLock {
        // Keep at least 500 ms between consecutive API requests
        val timeSinceLastRequest = System.currentTimeMillis() - repository.lastRequestTime
        // Example: if the last request was 200 ms ago, it waits 300 ms while holding the lock, so
        // other callers of rateLimiter wait as well.
        if (timeSinceLastRequest < 500) delay(500 - timeSinceLastRequest)
        repository.lastRequestTime = System.currentTimeMillis()
        try {
            val response = repository.apiService.getVodCategories(username, password, "get_vod_categories")
            if (!response.isSuccessful || response.body() == null) {
                if (fallback != null) {
                    return@withLock Result.success(fallback)
                }
                val msg = if (response.code() == 503) "Servidor temporariamente indisponível" else "Erro ao carregar categorias de filmes: ${response.message()}"
                // The generic Exception handler below catches this and returns it as a failure.
                throw Exception(msg)
            }
            val rawCategories = response.body()!!
            val categories = repository.sanitizeCategories(rawCategories)
            repository.categoryCache?.saveCategories(ArrayList(categories))
            return@withLock Result.success(categories)
        } catch (e: CancellationException) {
            // Must come before the Exception handler, because CancellationException is an
            // Exception and would otherwise become a result.
            throw e
        } catch (e: HttpException) {
            // Previously loaded categories win over any HTTP error
            if (fallback != null) {
                return@withLock Result.success(fallback)
            }
            if (e.code() == 503) {
                // A 503 error is returned unchanged, while other HTTP codes are wrapped with the
                // code and message.
                return@withLock Result.failure(e)
            }
            return@withLock Result.failure(Exception("Erro HTTP ${e.code()}: ${e.message()}"))
        } catch (e: Exception) {
            if (fallback != null) {
                return@withLock Result.success(fallback)
            }
            return@withLock Result.failure(e)
        }
    }
}
