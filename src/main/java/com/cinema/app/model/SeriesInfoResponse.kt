/*
 * Gson model of one series' detail answer. info holds the descriptive fields, seasons the season
 * list, and episodes a map from string keys to episode lists, kept apart from the seasons. All
 * three stay null when absent.
 */
package com.cinema.app.model

import com.google.gson.annotations.SerializedName

data class SeriesInfoResponse(
    @SerializedName("info") val info: SeriesInfo? = null,
    @SerializedName("seasons") val seasons: List<Season>? = null,
    @SerializedName("episodes") val episodes: Map<String, List<Episode>>? = null,
)

/**
 * Uses the same JSON keys as the matching fields of Series, but has no num, series_id or
 * rating_5based.
 */
data class SeriesInfo(
    @SerializedName("name") val name: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("cast") val cast: String? = null,
    @SerializedName("director") val director: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releaseDate") val releaseDate: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("backdrop_path") val backdropPath: List<String>? = null,
    @SerializedName("youtube_trailer") val youtubeTrailer: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
)
