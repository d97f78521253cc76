/*
 * Flattens a mixed list of movie and series entries into one stream list for the kids screen.
 * Movies pass through as their own streams. Each series becomes a synthetic stream with an offset
 * id and is cached in movieCache under that id, so a click can tell series from movies.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.KidsActivity

class ItemsConverter(
    private val activity: KidsActivity,
    private val items: List<ListEntry>,
) {
    suspend fun convert(): List<VodStream> {
        // Clearing first keeps the cache matched to this list. Otherwise series ids from an
        // earlier conversion would still resolve.
        activity.movieCache.clear()
        val streams = ArrayList<VodStream>()
        for (item in items) {
            val stream: VodStream? = when (item) {
                is MovieItem -> item.stream

                is SeriesItem -> {
                    val series: Series = item.series
                    // Series are listed as streams under an offset id that maps back to the series.
                    val fakeStreamId: Int = series.seriesId + 1000000
                    activity.movieCache[fakeStreamId] = series
                    // Fields a series has no counterpart for are null, and series.cover is passed
                    // in two positions.
                    VodStream(
                        null,
                        series.name,
                        "series",
                        fakeStreamId,
                        series.cover,
                        series.rating,
                        series.rating5based,
                        null,
                        series.categoryId,
                        null,
                        null,
                        null,
                        series.plot,
                        series.cast,
                        series.director,
                        series.genre,
                        series.releaseDate,
                        null,
                        null,
                        series.cover,
                        series.backdropPath,
                        series.youtubeTrailer,
                    )
                }
            }
            // A null movie stream is skipped, so the result can be shorter than items.
            if (stream != null) {
                streams.add(stream)
            }
        }
        return streams
    }
}
