/*
 * Gson model of a movie's detail answer. The stream part reuses VodStream, so the list type also
 * carries the detail result.
 */
package com.cinema.app.model

import com.google.gson.annotations.SerializedName

// get_vod_info: "info" (details) and "movie_data" (the stream itself)
data class VodInfoResponse(
    @SerializedName("info") val info: VodInfo? = null,
    @SerializedName("movie_data") val movieData: VodStream? = null,
)

/**
 * Every field is nullable. The release date key is the lowercase releasedate, as in VodStream,
 * unlike releaseDate in the series models.
 */
data class VodInfo(
    @SerializedName("movie_image") val movieImage: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("cast") val cast: String? = null,
    @SerializedName("director") val director: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releasedate") val releaseDate: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("duration_secs") val durationSecs: Int? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("backdrop_path") val backdropPath: List<String>? = null,
    @SerializedName("tmdb_id") val tmdbId: Int? = null,
)
