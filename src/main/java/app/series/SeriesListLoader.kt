/*
 * Loads the series list for a category, from the local cache when it passes the freshness checks
 * and otherwise from the panel API. The cache read and the two freshness checks each go through
 * l1_2.N with the IO dispatcher. The list read there is kept as the fallback for the network
 * failures handled here, except HTTP 429. The request runs under repository.retryDefault while
 * holding rateLimiter, and it shares lastRequestTime with the movie loader so both kinds of
 * request stay spaced apart.
 */
package app.series

import androidx.leanback.widget.l1_2
import app.cache.vod.SeriesListWithinFourHours
import app.cache.vod.SeriesListWithinOneDay
import app.cache.vod.CachedSeriesRead
import com.cinema.app.model.Series
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import retrofit2.HttpException

class SeriesListLoader(
    private val repository: ContentRepository,
    private val categoryId: String?,
    private val username: String,
    private val password: String,
) {
    /**
     * When isSessionValid() returns true, the call fails with "Conta expirada" before the cache is
     * touched.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<List<Series>> {
        if (repository.isSessionValid()) {
            return Result.failure(Exception("Conta expirada"))
        }
        // This is set from the cache read whether or not the list turns out to be fresh, so even
        // an old list can serve as the fallback.
        var fallbackCache: List<Series>? = null
        val store = repository.categoryCache
        if (store != null) {
            val cached = l1_2.N(
                Dispatchers.IO,
                CachedSeriesRead(store, categoryId),
            ) as List<Series>?
            fallbackCache = cached
            val hasEntry = l1_2.N(
                Dispatchers.IO,
                SeriesListWithinFourHours(store, categoryId),
            ) as Boolean
            // The four-hour check, then the one-day check: passing either, with a list present,
            // returns that list with no request.
            if (hasEntry && cached != null) {
                return Result.success(cached)
            }

            val stale = l1_2.N(
                Dispatchers.IO,
                SeriesListWithinOneDay(store, categoryId),
            ) as Boolean
            if (stale && cached != null) {
                return Result.success(cached)
            }
        }
        // The retried lambda reads this val, so every attempt sees the same fallback list.
        val fallback: List<Series>? = fallbackCache
        return repository.retryDefault retryDefault@{
            val mutex = repository.rateLimiter
            // The lock is taken here and released in finally. Every return@retryDefault path and
            // every thrown exception, cancellation included, therefore frees it for the next
            // request.
            mutex.lock(null)
            try {
                // Keep requests at least 500 ms apart
                val diff = System.currentTimeMillis() - repository.lastRequestTime
                // For example, 120 ms since the last request gives a 380 ms delay, and 600 ms
                // gives none.
                if (diff < 500L) {
                    delay(500L - diff)
                }
                // The time is recorded after any delay, so the next caller measures the gap from
                // this request.
                repository.lastRequestTime = System.currentTimeMillis()
                val response =
                    repository.apiService.getSeries(
                        username,
                        password,
                        "get_series",
                        categoryId,
                    )
                if (response.isSuccessful && response.body() != null) {
                    val contents = response.body()!!
                    // The fresh list replaces the cached entry for categoryId before it is
                    // returned. With no cache, nothing is saved.
                    repository.categoryCache?.saveSeries(categoryId, contents)
                    return@retryDefault Result.success(contents)
                }
                // An unsuccessful status or an empty body returns the fallback list when one was
                // read.
                if (fallback != null) {
                    return@retryDefault Result.success(fallback)
                }
                // With no fallback, the response is wrapped in an HttpException and returned as a
                // failure.
                Result.failure(HttpException(response))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                // A 429 reply is returned as a failure even when a fallback exists.
                if (e.code() == 429) {
                    return@retryDefault Result.failure(e)
                }
                if (fallback == null) {
                    Result.failure(e)
                } else {
                    Result.success(fallback)
                }
            } catch (e: Exception) {
                if (e is IllegalStateException) {
                    val msg = e.message
                    // An object instead of a list in the body means there are no series
                    if (msg?.contains("Expected BEGIN_ARRAY but was BEGIN_OBJECT") == true) {
                        return@retryDefault Result.success(emptyList())
                    }
                }
                // Any other exception returns the fallback when one exists, and otherwise becomes
                // a failure.
                if (fallback != null) {
                    Result.success(fallback)
                } else {
                    Result.failure(e)
                }
            } finally {
                mutex.unlock(null)
            }
        }
    }
}
