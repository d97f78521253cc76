package com.cinema.app.cache.model

/** Row of series_items: one series cached under [cacheCatId] (a category id or "_all_"). */
data class CachedSeriesItem(
    val seriesId: Int,
    val cacheCatId: String,
    val categoryId: String?,
    val name: String?,
    val cover: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val releaseDate: String?,
    val lastModified: String?,
    val rating: String?,
    val rating5based: Double?,
    val backdropPathJson: String?,
    val youtubeTrailer: String?,
    val episodeRunTime: String?,
    val num: String?,
    val timestamp: Long
)
