/*
 * Reads cached series for an optional query on the IO dispatcher, returning null when the
 * repository has no category cache or the read throws.
 */
package app.series

import app.cache.vod.CachedSeriesRead
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CategoriesLookup(
    private val repository: SeriesRepository,
    private val query: String?,
) {
    suspend operator fun invoke(): List<com.cinema.app.model.Series>? {
        return try {
            repository.categoryCache?.let { store ->
                withContext(Dispatchers.IO) { CachedSeriesRead(store, query).invoke() }
            }
        } catch (e: Exception) {
            null
        }
    }
}
