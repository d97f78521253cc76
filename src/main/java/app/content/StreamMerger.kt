package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

class StreamMerger(
    private val streams: Result<List<VodStream>>,
    private val series: Result<List<Series>>,
    private val catalog: CatalogViewModel,
) {
    /**
     * Movies come before series, with adult items removed; only the first item per name survives,
     * so a series named like a movie is dropped.
     */
    fun merge(): List<AnimeItem> {
        val items = mutableListOf<AnimeItem>()
        streams.getOrNull()?.filter { !CatalogViewModel.isAdultItem(catalog, it) }?.forEach { items.add(MovieItem2(it)) }
        series.getOrNull()?.filter { !CatalogViewModel.isAdultItem(catalog, it) }?.forEach { items.add(SeriesLoaded(it)) }

        val seen = HashSet<String?>()
        return items.filter { item ->
            val name = when (item) {
                is MovieItem2 -> item.vodStream.name
                is SeriesLoaded -> item.series.name
            }
            // add returns false for a repeated name; all null names count as one.
            seen.add(name)
        }
    }
}
