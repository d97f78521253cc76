/*
 * Adds the movie-list load for one category to ContentRepository. A cached list that passes either
 * freshness check is returned without a request. On the network path the whole request runs while
 * holding repository.rateLimiter, so concurrent loads go out one at a time. lastRequestTime is the
 * same field SeriesListLoader uses, so movie and series requests are spaced together.
 */
package app.series

import app.cache.vod.MovieListWithinOneDay
import app.cache.vod.MovieListWithinFourHours
import com.cinema.app.model.VodStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import java.util.concurrent.CancellationException

// ================== VOD (Filmes) ==================
/**
 * Carrega streams VOD de uma categoria como Lista (List<VodStream>) usando o
 * cache persistente via CategoryCache. Sem cache utilizável, busca na API
 * (no máximo uma requisição a cada 500 ms) e regrava o cache.
 */
suspend fun ContentRepository.fetchMovies(
    categoryId: String?,
    username: String,
    password: String
): Result<List<VodStream>> {
    // When isSessionValid() returns true, the call fails with "Conta expirada" before the cache is
    // touched.
    if (isSessionValid()) return Result.failure(Exception("Conta expirada"))

    val cache = categoryCache
    val cached = cache?.getCachedMovies(categoryId)

    // Verifica se o cache em disco ainda é válido
    if (cache != null && MovieListWithinFourHours(cache, categoryId)() && cached != null) {
        return Result.success(cached)
    }

    if (cache != null && MovieListWithinOneDay(cache, categoryId)() && cached != null) {
        return Result.success(cached)
    }

    // Sem cache → buscar da rede
    return retryWithBackoff {
        rateLimiter.withLock {
            // For example, if the last request went out 200 ms ago, the call waits 300 ms. The
            // timestamp is taken after the wait, so the next caller measures from this request.
            val elapsed = System.currentTimeMillis() - lastRequestTime
            if (elapsed < 500L) delay(500L - elapsed)
            lastRequestTime = System.currentTimeMillis()

            try {
                val response = apiService.getVodStreams(username, password, "get_vod_streams", categoryId)

                if (response.isSuccessful && response.body() != null) {
                    val streams = response.body()!!
                    // A good body replaces the cache entry for categoryId before it is returned.
                    // With no cache, the list is only returned.
                    cache?.saveMovies(categoryId, streams)
                    Result.success(streams)
                } else {
                    // An unsuccessful status or an empty body still yields the cached list read
                    // earlier, even when the freshness checks rejected it.
                    cached?.let {
                        return@withLock Result.success(it)
                    }
                    Result.failure(HttpException(response))
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of becoming a failure
                // result.
                throw e
            } catch (e: HttpException) {
                when {
                    // A 429 reply is returned as a failure even when a cached list exists.
                    e.code() == 429 -> Result.failure(e)

                    cached == null -> {
                        Result.failure(e)
                    }

                    else -> Result.success(cached)
                }
            } catch (e: Exception) {
                when {
                    // A body that is a JSON object where a list was expected gives an empty list,
                    // not a failure.
                    e is IllegalStateException && e.message?.contains("Expected BEGIN_ARRAY but was BEGIN_OBJECT") == true -> {
                        Result.success(emptyList<VodStream>())
                    }

                    // Any other exception falls back to the cached list, or becomes a failure when
                    // there is none.
                    cached != null -> Result.success(cached)

                    else -> Result.failure(e)
                }
            }
        }
    }
}
