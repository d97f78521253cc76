/*
 * Returns one series' info from the local cache when the checks allow it, and otherwise from the
 * network. Cached info is accepted when SeriesInfoWithinFourHours is true and the info has
 * episodes or an info block. It is also accepted when SeriesInfoWithinOneDay is true and it has
 * episodes. Neither check runs without cached info. Otherwise SeriesDetailsFetcher runs under
 * retryDefault and receives the cached info, which may be null.
 */
package app.series

import androidx.leanback.widget.l1_2
import com.cinema.app.model.SeriesInfoResponse
import app.cache.vod.SeriesInfoWithinFourHours
import app.cache.vod.SeriesInfoWithinOneDay
import app.cache.vod.SeriesInfoLoader
import kotlinx.coroutines.Dispatchers

class CachedSeriesInfoLoader(
    private val repository: ContentRepository,
    private val seriesId: Int,
    private val username: String,
    private val password: String
) {
    suspend fun load(): Result<SeriesInfoResponse> {
        if (repository.isSessionValid()) {
            return Result.failure(Exception("Conta expirada"))
        }
        val categoryCache = repository.categoryCache
        val info = if (categoryCache != null) {
            // The value l1_2.N returns is cast to a nullable SeriesInfoResponse. Without a cache,
            // info stays null and every check below is skipped.
            l1_2.N(Dispatchers.IO, SeriesInfoLoader(categoryCache, seriesId)) as SeriesInfoResponse?
        } else {
            null
        }
        if (info != null) {
            if (categoryCache != null) {
                if ((l1_2.N(Dispatchers.IO, SeriesInfoWithinFourHours(categoryCache, seriesId)) as Boolean) &&
                    (info.episodes?.isNotEmpty() == true || info.info != null)) {
                    return Result.success(info)
                }
            }
        }
        // A four-hour hit that has an info block but no episodes reaches this point, where only a
        // non-empty episode list is accepted.
        if (info != null && categoryCache != null &&
            (l1_2.N(Dispatchers.IO, SeriesInfoWithinOneDay(categoryCache, seriesId)) as Boolean)) {
            if (info.episodes?.isNotEmpty() == true) {
                return Result.success(info)
            }
        }
        return repository.retryDefault {
            SeriesDetailsFetcher(repository, username, password, seriesId, info).fetch()
        }
    }
}
