/*
 * Loads cached series for one category, or for every category when the id is null, and turns each
 * stored row into a Series model. A category with no rows of its own falls back to the full cache
 * filtered by that category. If both lookups come back empty, the result is null.
 */
package app.cache.vod

import com.cinema.app.cache.model.CachedSeriesItem
import app.cache.mapper.SeriesMapper
import com.cinema.app.model.Series

class CachedSeriesRead(
    private val store: CategoryCache,
    private val categoryId: String?
) : suspend () -> List<Series>? {

    override suspend fun invoke(): List<Series>? {
        // A null category maps to the "_all_" scope key, the same key the list-age checks in this
        // package use.
        val scopeKey = categoryId ?: "_all_"
        var items = store.database.streamDao().getSeriesByScope(scopeKey)
        // Nothing cached for this category: look it up in the full cache instead
        if (items.isEmpty() && scopeKey != "_all_") {
            items = store.database.streamDao().getSeriesFromAllByCategory(scopeKey)
        }
        return if (items.isNotEmpty()) {
            items.map { cachedItem: CachedSeriesItem ->
                val backdrops = cachedItem.backdropPathJson?.let { json ->
                    try {
                        // Backdrop paths are stored as one JSON string, and malformed JSON gives
                        // null backdrops instead of failing the whole list.
                        SeriesMapper.gson.fromJson<List<String>>(json, SeriesMapper.listType)
                    } catch (_: Exception) {
                        null
                    }
                }
                // Missing names become empty strings, and a num that is not a valid integer, such
                // as "12a", becomes null.
                Series(
                    seriesId = cachedItem.seriesId,
                    name = cachedItem.name ?: "",
                    num = cachedItem.num?.toIntOrNull(),
                    cover = cachedItem.cover,
                    plot = cachedItem.plot,
                    genre = cachedItem.genre,
                    rating = cachedItem.rating,
                    releaseDate = cachedItem.releaseDate,
                    director = cachedItem.director,
                    cast = cachedItem.cast,
                    lastModified = cachedItem.lastModified,
                    categoryId = cachedItem.categoryId,
                    backdropPath = backdrops,
                    youtubeTrailer = cachedItem.youtubeTrailer,
                    episodeRunTime = cachedItem.episodeRunTime,
                    rating5based = cachedItem.rating5based
                )
            }
        } else {
            null
        }
    }
}
