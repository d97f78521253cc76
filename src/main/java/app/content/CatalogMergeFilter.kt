package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

class CatalogMergeFilter(
    private val streamResult: Result<List<VodStream>>,
    private val seriesResult: Result<List<Series>>,
    private val repository: CatalogViewModel
) {
    fun merge(): List<CatalogItem> {
        val allItems = mutableListOf<CatalogItem>()

        if (streamResult.isSuccess) {
            streamResult.getOrThrow().filter { stream ->
                repository.repository.isAnimeMovie(stream) && !repository.isAdultItem(stream)
            }.forEach { allItems.add(MovieItem(it)) }
        }

        if (seriesResult.isSuccess) {
            seriesResult.getOrThrow().filter { series ->
                repository.repository.isAnimeSeries(series) && !repository.isAdultItem(series)
            }.forEach { allItems.add(SeriesLoaded(it)) }
        }

        return allItems.distinctBy { item ->
            when (item) {
                is MovieItem -> item.vodStream.name
                is SeriesLoaded -> item.series.name
            }
        }
    }
}
