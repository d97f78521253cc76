/*
 * Gson model of one movie stream, used both for list entries and for the movie_data part of the
 * detail answer. It is made Parcelable by writing its whole JSON as a single string. streamId is
 * the only non-null field and defaults to 0; seriesId and tmdbId are nullable.
 */
package com.cinema.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Holds list fields such as num, added and stream_icon alongside detail fields such as plot, cast
 * and duration; whatever an answer lacks stays null.
 */
data class VodStream(
    @SerializedName("num") val num: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("stream_type") val streamType: String? = null,
    @SerializedName("stream_id") val streamId: Int = 0,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("rating_5based") val rating5based: Double? = null,
    @SerializedName("added") val added: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
    @SerializedName("custom_sid") val customSid: String? = null,
    @SerializedName("direct_source") val directSource: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("cast") val cast: String? = null,
    @SerializedName("director") val director: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releasedate") val releaseDate: String? = null,
    @SerializedName("duration_secs") val durationSecs: Int? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("backdrop_path") val backdropPath: List<String>? = null,
    @SerializedName("youtube_trailer") val youtubeTrailer: String? = null,
    @SerializedName("series_id") val seriesId: Int? = null,
    @SerializedName("tmdb_id") val tmdbId: Int? = null,
) : Parcelable {

    // Only a string is written, so no special contents are flagged.
    override fun describeContents(): Int = 0

    // The stream travels between screens as its JSON form
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<VodStream> {
        // A new Gson parses the string that writeToParcel put first in the parcel; any other
        // content there makes parsing fail.
        override fun createFromParcel(source: Parcel): VodStream =
            Gson().fromJson(source.readString(), VodStream::class.java)

        override fun newArray(size: Int): Array<VodStream?> = arrayOfNulls(size)
    }
}
