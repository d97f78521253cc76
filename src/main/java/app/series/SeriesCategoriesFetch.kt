/*
 * Fetches series categories from the API under the repository's shared lock, spacing requests at
 * least 500 ms apart through the shared lastRequestTime. A successful response with a body is
 * sanitized, written to the category cache when one exists, and returned. On a failed response or
 * any non-cancellation exception, a supplied fallback list is returned as success; otherwise the
 * error becomes a failure.
 */
package app.series

import java.util.concurrent.CancellationException
import com.cinema.app.model.Category
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

internal class SeriesCategoriesFetch(
    private val repository: SeriesRepository,
    private val username: String,
    private val password: String,
    private val fallbackList: List<Category>?,
) {
    suspend operator fun invoke(): Result<List<Category>> {
        repository.rateLimiter.withLock {
            // Keeps at least 500 ms between two requests
            val timeSinceLastRequest = System.currentTimeMillis() - repository.lastRequestTime
            // Example: 200 ms since the last request gives a 300 ms wait, and the lock makes
            // concurrent callers queue behind it.
            if (timeSinceLastRequest < 500) {
                delay(500L - timeSinceLastRequest)
            }
            // Stamped after the wait but before the call, so the next caller measures from this
            // request's start.
            repository.lastRequestTime = System.currentTimeMillis()
            return try {
                val response = repository.apiService.getSeriesCategories(
                    username = username,
                    password = password,
                    action = "get_series_categories"
                )
                if (response.isSuccessful && response.body() != null) {
                    val categories = repository.sanitizeCategories(response.body()!!)
                    repository.categoryCache?.saveSeriesCategories(ArrayList(categories))
                    Result.success(categories)
                } else {
                    fallbackList?.let { return Result.success(it) }
                    val errorMsg = when (response.code()) {
                        503 -> "Servidor temporariamente indisponível"
                        else -> "Erro ao carregar categorias de séries: ${response.message()}"
                    }
                    Result.failure(Exception(errorMsg))
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation propagates instead of turning into a fallback or a
                // failure.
                throw e
            } catch (e: HttpException) {
                fallbackList?.let { return Result.success(it) }
                if (e.code() == 503) {
                    Result.failure(e)
                } else {
                    Result.failure(Exception("Erro HTTP ${e.code()}: ${e.message()}"))
                }
            } catch (e: Exception) {
                fallbackList?.let { return Result.success(it) }
                Result.failure(e)
            }
        }
    }
}
