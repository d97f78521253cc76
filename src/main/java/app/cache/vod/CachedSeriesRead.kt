package app.cache.vod

import com.cinema.app.cache.model.CachedSeriesItem
import app.cache.mapper.SeriesMapper
import com.cinema.app.model.Series

class CachedSeriesRead(
    private val store: CategoryCache,
    private val categoryId: String?
) : suspend () -> List<Series>? {

    override suspend fun invoke(): List<Series>? {
        // A null categoryId reads the shared "_all_" scope, the same scope the fallback below
        // searches by category.
        val scopeKey = categoryId ?: "_all_"
        var items = store.database.streamDao().getSeriesByScope(scopeKey)
        // Nothing cached for this category: look it up in the full cache instead
        if (items.isEmpty() && scopeKey != "_all_") {
            items = store.database.streamDao().getSeriesFromAllByCategory(scopeKey)
        }
        // Yields null rather than an empty list when neither scope has rows, so callers can tell
        // nothing was cached.
        return if (items.isNotEmpty()) {
            items.map { pending: CachedSeriesItem ->
                val backdrops = pending.backdropPathJson?.let { json ->
                    try {
                        SeriesMapper.gson.fromJson<List<String>>(json, SeriesMapper.listType)
                    } catch (_: Exception) {
                        null
                    }
                }
                Series(
                    seriesId = pending.seriesId,
                    name = pending.name ?: "",
                    num = pending.num?.toIntOrNull(),
                    cover = pending.cover,
                    plot = pending.plot,
                    genre = pending.genre,
                    rating = pending.rating,
                    releaseDate = pending.releaseDate,
                    director = pending.director,
                    cast = pending.cast,
                    lastModified = pending.lastModified,
                    categoryId = pending.categoryId,
                    backdropPath = backdrops,
                    youtubeTrailer = pending.youtubeTrailer,
                    episodeRunTime = pending.episodeRunTime,
                    rating5based = pending.rating5based
                )
            }
        } else {
            null
        }
    }
}
