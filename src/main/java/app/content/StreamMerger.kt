/*
 * Combines movies and series into one list with movies first, skipping a failed result and any
 * item flagged as adult.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

class StreamMerger(
    private val streams: Result<List<VodStream>>,
    private val series: Result<List<Series>>,
    private val catalog: AnimesViewModel,
) {
    fun merge(): List<AnimeItem> {
        val items = mutableListOf<AnimeItem>()
        streams.getOrNull()?.filter { !AnimesViewModel.isAdultItem(catalog, it) }?.forEach { items.add(AnimeMovieItem(it)) }
        series.getOrNull()?.filter { !AnimesViewModel.isAdultItem(catalog, it) }?.forEach { items.add(AnimeSeriesItem(it)) }

        // Keeps only the first item for each name, so a series that shares a movie's name is
        // dropped, and items with a null name collapse to one.
        val seen = HashSet<String?>()
        return items.filter { item ->
            val name = when (item) {
                is AnimeMovieItem -> item.vodStream.name
                is AnimeSeriesItem -> item.series.name
            }
            seen.add(name)
        }
    }
}
