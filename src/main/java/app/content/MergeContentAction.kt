/*
 * Combines movie and series results into one list of entries, keeping only the items that the
 * filter's isAdultVod and isAdultSeries accept.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

class MergeContentAction(
    private val vodResult: Result<List<VodStream>>,
    private val seriesResult: Result<List<Series>>,
    private val filter: CategoryOwner
) {
    suspend fun run(): List<ListEntry> {
        val combinedList = mutableListOf<ListEntry>()

        // A failed Result adds nothing, so if one source fails, the other's items still come
        // through.
        vodResult.onSuccess { vods ->
            vods.filter(filter::isAdultVod)
                .map(::MovieItem)
                .let(combinedList::addAll)
        }

        seriesResult.onSuccess { series ->
            series.filter(filter::isAdultSeries)
                .map(::SeriesItem)
                .let(combinedList::addAll)
        }

        // Deduplicates by name, keeping the first entry; movies are added first, so a movie wins
        // over a series with the same name.
        return combinedList.distinctBy {
           when(it) {
                is MovieItem -> it.stream.name
                is SeriesItem -> it.series.name
            }
        }
    }
}
