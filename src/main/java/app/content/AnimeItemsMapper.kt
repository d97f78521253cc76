/*
 * Converts anime movie and series items into one VodStream list in input order. Each series
 * becomes a "series"-typed stream under a shifted id and is also stored in the activity's
 * filterState under that id.
 */
package app.content

import com.cinema.app.model.VodStream
import com.cinema.app.ui.AnimesActivity

internal class AnimeItemsMapper(
    private val activity: AnimesActivity,
    private val items: List<AnimeItem>
) {
    fun map(): List<VodStream> {
        // Cleared first, so filterState holds only the series from this call.
        activity.filterState.clear()
        val list = mutableListOf<VodStream>()
        for (entry in items) {
            val vod: VodStream? = when (entry) {
                is AnimeMovieItem -> entry.vodStream
                is AnimeSeriesItem -> {
                    val s = entry.series
                    // shifted id under which the series is kept in filterState
                    val streamId = s.seriesId + 1000000
                    // Series 42 is stored under key 1000042, the same id the row below carries; a
                    // later series with an equal key overwrites it.
                    activity.filterState[streamId] = s
                    VodStream(
                        null, s.name, "series", streamId, s.cover, s.rating, s.rating5based,
                        null, s.categoryId, null, null, null, s.plot, s.cast, s.director,
                        s.genre, s.releaseDate, null, null, s.cover, s.backdropPath,
                        s.youtubeTrailer
                    )
                }
            }
            // A movie item whose vodStream is null is skipped.
            if (vod != null) list.add(vod)
        }
        return list
    }
}
