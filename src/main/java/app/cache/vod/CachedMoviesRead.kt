package app.cache.vod

import com.cinema.app.model.VodStream
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.cinema.app.cache.model.CachedItem

class CachedMoviesRead(private val cache: CategoryCache, private val categoryId: String?) {
    suspend operator fun invoke(): List<VodStream>? {
        // A null categoryId reads the "_all_" list itself.
        val catKey = categoryId ?: "_all_"
        val db = cache.database.movieItemDao()
        val rows = db.byCacheCatId(catKey)
            .ifEmpty {
                // sem cache próprio: procura a categoria dentro da lista "_all_"
                if (catKey != "_all_")
                    db.byCategoryFallback(catKey)
                else emptyList()
            }
        // An empty result after the fallback returns null, so callers see a miss rather than an
        // empty category.
        return rows.ifEmpty { null }?.map { it.toVodStream() }
    }

    /**
     * Null title, plot and category become empty strings. backdrop_path is stored as a JSON
     * list.
     */
    fun CachedItem.toVodStream(): VodStream = VodStream(
        streamId = streamId, name = title ?: "",
        plot = plot ?: "", num = num?.toIntOrNull(), streamIcon = poster,
        cover = cover, rating = rating, releaseDate = releaseDate,
        categoryId = category ?: "", genre = genre, youtubeTrailer = youtubeTrailer,
        director = director, cast = cast, rating5based = rating5based,
        containerExtension = containerExtension, durationSecs = durationSecs, duration = duration,
        directSource = directSource, added = added, streamType = streamType,
        backdropPath = backdropPathJson?.let {
            // Unparseable backdrop JSON gives a null backdropPath instead of failing the whole item.
            try {
                Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            } catch (e: Exception) {
                null
            }
        },
        customSid = customSid
    )
}
