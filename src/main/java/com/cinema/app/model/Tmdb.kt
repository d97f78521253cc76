/*
 * Gson models of The Movie Database answers: search result lists, a person's cast credits, and
 * movie or TV details with genres and credits. Movie entries fill title and TV entries fill name,
 * so both are kept and either may be null. Image paths such as poster_path and profile_path are
 * relative; CastAdapter puts the configured image base URL and a size in front of them.
 */
package com.cinema.app.model

import com.google.gson.annotations.SerializedName

data class TmdbSearchResponse(
    @SerializedName("results") val results: List<TmdbSearchResult>? = null,
)

// An entry of search/multi, search/tv, search/person and of a person's credits
data class TmdbSearchResult(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
)

/**
 * Credits reuse TmdbSearchResult, so a credit and a search hit bind the same way.
 */
data class TmdbPersonCredits(
    @SerializedName("cast") val cast: List<TmdbSearchResult>? = null,
)

// movie/{id} and tv/{id}, with append_to_response=credits
data class TmdbMovieResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("overview") val overview: String? = null,
    @SerializedName("vote_average") val voteAverage: Double? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("backdrop_path") val backdropPath: String? = null,
    @SerializedName("release_date") val releaseDate: String? = null,
    @SerializedName("genres") val genres: List<TmdbGenre>? = null,
    @SerializedName("credits") val credits: TmdbCredits? = null,
)

/**
 * Absent keys give id 0 and an empty name.
 */
data class TmdbGenre(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
)

/**
 * Both lists hold TmdbCast, so either one can be handed to CastAdapter.
 */
data class TmdbCredits(
    @SerializedName("cast") val cast: List<TmdbCast>? = null,
    @SerializedName("crew") val crew: List<TmdbCast>? = null,
)

// A cast or crew entry (crew entries carry the job)
data class TmdbCast(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("character") val character: String? = null,
    @SerializedName("profile_path") val profilePath: String? = null,
    @SerializedName("job") val job: String? = null,
)
