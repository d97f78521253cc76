/*
 * Gson model of one series entry, made Parcelable by writing its whole JSON as a single string and
 * parsing it back, so it can travel in an Intent. seriesId is the only non-null field and defaults
 * to 0.
 */
package com.cinema.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Series(
    @SerializedName("num") val num: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("series_id") val seriesId: Int = 0,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("cast") val cast: String? = null,
    @SerializedName("director") val director: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releaseDate") val releaseDate: String? = null,
    @SerializedName("last_modified") val lastModified: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("rating_5based") val rating5based: Double? = null,
    @SerializedName("backdrop_path") val backdropPath: List<String>? = null,
    @SerializedName("youtube_trailer") val youtubeTrailer: String? = null,
    @SerializedName("episode_run_time") val episodeRunTime: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("category") val category: String? = null,
) : Parcelable {

    /**
     * Only a string is written, so there are no special contents to flag.
     */
    override fun describeContents(): Int = 0

    // The series travels between screens as its JSON form
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<Series> {
        // Reads the one string that writeToParcel wrote and parses it with a new Gson; the parcel
        // must hold that JSON at this position, or parsing fails.
        override fun createFromParcel(source: Parcel): Series =
            Gson().fromJson(source.readString(), Series::class.java)

        // Slots start null, for the framework to fill.
        override fun newArray(size: Int): Array<Series?> = arrayOfNulls(size)
    }
}
