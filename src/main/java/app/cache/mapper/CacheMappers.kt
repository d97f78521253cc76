/*
 * Turns models into cache rows. Categories get a content-type tag, streams and series get the
 * scope key they are cached under, and every row is stamped with the time of mapping. Backdrop
 * lists are stored as JSON text through SeriesMapper's shared Gson, and CachedSeriesRead parses
 * them back with listType.
 */
package app.cache.mapper

import com.cinema.app.cache.model.CachedItem
import com.cinema.app.cache.model.CachedSeriesItem
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import entity.CategoryEntity
import java.lang.reflect.Type

// Model <-> cache rows. List fields (backdrop_path) are stored as JSON.

object CategoryMapper {
    fun mapCategory(category: Category, type: String): CategoryEntity = category.toEntity(type)
}

object SeriesMapper {
    val gson = Gson()
    /**
     * The anonymous TypeToken keeps the List<String> element type that Gson needs to parse the
     * JSON back.
     */
    val listType: Type = object : TypeToken<List<String>>() {}.type
}

fun Category.toEntity(type: String) =
    CategoryEntity(categoryId, categoryName, parentId, type, System.currentTimeMillis())

/**
 * A null backdropPath stays a null column instead of the JSON text null, and num is stored as
 * text.
 */
fun VodStream.toEntity(cacheCatId: String) = CachedItem(
    streamId, cacheCatId, categoryId, name, streamType, streamIcon, rating, rating5based, added,
    containerExtension, customSid, directSource, plot, cast, director, genre, releaseDate,
    duration, durationSecs, cover, backdropPath?.let { SeriesMapper.gson.toJson(it) }, youtubeTrailer,
    num?.toString(), System.currentTimeMillis()
)

fun Series.toEntity(cacheCatId: String) = CachedSeriesItem(
    seriesId, cacheCatId, categoryId, name, cover, plot, cast, director, genre, releaseDate,
    lastModified, rating, rating5based, backdropPath?.let { SeriesMapper.gson.toJson(it) }, youtubeTrailer,
    episodeRunTime, num?.toString(), System.currentTimeMillis()
)
