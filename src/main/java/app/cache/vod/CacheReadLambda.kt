package app.cache.vod

import app.cache.mapper.PendingItem
import app.cache.mapper.SeriesMapper
import com.cinema.app.model.Series
import com.cinema.app.model.SeriesEpisode

class CacheReadLambda(
    private val repository: CategoryCache,
    private val categoryId: String?
) : suspend () -> List<Series>? {

    override suspend fun invoke(): List<Series>? {
        // A null categoryId reads the shared "_all_" scope, the same scope the fallback below
        // searches by category.
        val scopeKey = categoryId ?: "_all_"
        var items = repository.getDatabase().streamDao().getSeriesByScope(scopeKey)
        // Nothing cached for this category: look it up in the full cache instead
        if (items.isEmpty() && scopeKey != "_all_") {
            items = repository.getDatabase().streamDao().getSeriesFromAllByCategory(scopeKey)
        }
        // Yields null rather than an empty list when neither scope has rows, so callers can tell
        // nothing was cached.
        return if (items.isNotEmpty()) {
            items.map { pending: PendingItem ->
                val episodes = pending.episodesJson?.let { json ->
                    try {
                        SeriesMapper.gson.fromJson<List<SeriesEpisode>>(json, SeriesMapper.listType)
                    } catch (_: Exception) {
                        null
                    }
                }
                Series(
                    id = pending.id,
                    name = pending.name ?: "",
                    number = pending.number,
                    cover = pending.cover,
                    plot = pending.plot,
                    genre = pending.genre,
                    rating = pending.rating,
                    year = pending.year,
                    director = pending.director,
                    cast = pending.cast,
                    country = pending.country,
                    categoryId = pending.score,
                    episodesJson = episodes,
                    posterUrl = pending.posterUrl,
                    backdropUrl = pending.backdropUrl,
                    updatedAt = pending.updatedAt
                )
            }
        } else {
            null
        }
    }
}
