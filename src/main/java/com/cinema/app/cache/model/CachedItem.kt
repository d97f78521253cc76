/*
 * Holds one cached VOD stream as stored in movie_items. Every column is nullable except the two
 * key parts and the timestamp.
 */
package com.cinema.app.cache.model

/** Row of movie_items: one VOD stream cached under [cacheCatId] (a category id or "_all_"). */
data class CachedItem(
    val streamId: Int,
    val cacheCatId: String,
    val categoryId: String?,
    val name: String?,
    val streamType: String?,
    val streamIcon: String?,
    val rating: String?,
    val rating5based: Double?,
    val added: String?,
    val containerExtension: String?,
    val customSid: String?,
    val directSource: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val releaseDate: String?,
    val duration: String?,
    val durationSecs: Int?,
    val cover: String?,
    val backdropPathJson: String?,
    val youtubeTrailer: String?,
    val num: String?,
    val timestamp: Long
) {
    /**
     * id, title, poster and category are read-only aliases of streamId, name, streamIcon and
     * categoryId for code that expects those names.
     */
    val id: Int get() = streamId
    val title: String? get() = name
    val poster: String? get() = streamIcon
    val category: String? get() = categoryId
}
