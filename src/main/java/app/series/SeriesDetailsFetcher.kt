/*
 * Fetches details for one series through the repository's API service, keeping at least 500 ms
 * between requests by using the shared rateLimiter and lastRequestTime. A good response body is
 * cached and returned. On any other response, or on a non-cancellation exception, the supplied
 * seriesInfo is returned if it is present; otherwise the result is a failure.
 */
package app.series

import com.cinema.app.model.SeriesInfoResponse
import retrofit2.HttpException
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

class SeriesDetailsFetcher(
    private val repository: ContentRepository,
    private val username: String,
    private val password: String,
    private val seriesId: Int,
    private val seriesInfo: SeriesInfoResponse?,
) {
    suspend fun fetch(): Result<SeriesInfoResponse> {
        var result: Result<SeriesInfoResponse>
        // Held until the finally block, so the spacing check and the request run as one step
        // against the shared lastRequestTime.
        repository.rateLimiter.lock(null)
        try {
            // Keep at least 500 ms between two requests
            val currentTime = System.currentTimeMillis()
            val elapsed = currentTime - repository.lastRequestTime
            // For example, if the last request started 200 ms ago, this waits 300 ms.
            if (elapsed < 500L) {
                delay(500L - elapsed)
            }
            // The timestamp is taken before the call, so the spacing counts from when each request
            // starts.
            repository.lastRequestTime = System.currentTimeMillis()
            val response = repository.apiService.getSeriesInfo(username, password, "get_series_info", seriesId)
            if (response.isSuccessful && response.body() != null) {
                val info = response.body()!!
                repository.categoryCache?.saveSeriesInfo(seriesId, info)
                result = Result.success(info)
            } else if (seriesInfo != null) {
                result = Result.success(seriesInfo)
            } else {
                val err = if (response.code() == 503) {
                    "Servidor temporariamente indisponível"
                } else {
                    "Erro ao carregar detalhes da série: ${response.message()}"
                }
                result = Result.failure(Exception(err))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            result = if (seriesInfo != null) {
                Result.success(seriesInfo)
            } else if (e.code() == 503) {
                Result.failure(e)
            } else {
                Result.failure(Exception("Erro HTTP ${e.code()}: ${e.message()}"))
            }
        } catch (e: Exception) {
            result = if (seriesInfo != null) {
                Result.success(seriesInfo)
            } else {
                Result.failure(e)
            }
        } finally {
            repository.rateLimiter.unlock(null)
        }
        return result
    }
}
