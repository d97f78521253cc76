/*
 * Gson model of one season; every field, including the nested episode list, is nullable and stays
 * null when the answer omits it.
 */
package com.cinema.app.model

import com.google.gson.annotations.SerializedName

data class Season(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("season_number") val seasonNumber: Int? = null,
    @SerializedName("episode_count") val episodeCount: Int? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("episodes") val episodes: List<Episode>? = null,
)
