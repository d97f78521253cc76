/*
 * Gson models of one episode and its nested info block; every field is nullable and defaults to
 * null, so any key the answer omits stays null.
 */
package com.cinema.app.model

import com.google.gson.annotations.SerializedName

data class Episode(
    @SerializedName("id") val id: String? = null,
    @SerializedName("episode_num") val episodeNum: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
    @SerializedName("season") val season: Int? = null,
    @SerializedName("info") val info: EpisodeInfo? = null,
)

/**
 * Duration arrives twice: durationSecs as a number, and duration as a string.
 */
data class EpisodeInfo(
    @SerializedName("movie_image") val movieImage: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("duration_secs") val durationSecs: Int? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("rating") val rating: String? = null,
)
