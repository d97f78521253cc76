package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

class CatalogMergeFilter(
    private val streamResult: Result<List<VodStream>>,
    private val seriesResult: Result<List<Series>>,
    private val repository: CatalogViewModel
) {
    fun merge(): List<AnimeItem> {
        val allItems = mutableListOf<AnimeItem>()

        if (streamResult.isSuccess) {
            streamResult.getOrThrow().filter { stream ->
                repository.repository.isAnimeMovie(stream) && !CatalogViewModel.isAdultItem(repository, stream)
            }.forEach { allItems.add(MovieItem2(it)) }
        }

        if (seriesResult.isSuccess) {
            seriesResult.getOrThrow().filter { series ->
                repository.repository.isAnimeSeries(series) && !CatalogViewModel.isAdultItem(repository, series)
            }.forEach { allItems.add(SeriesLoaded(it)) }
        }

        return allItems.distinctBy { item ->
            when (item) {
                is MovieItem2 -> item.vodStream.name
                is SeriesLoaded -> item.series.name
            }
        }
    }
}
