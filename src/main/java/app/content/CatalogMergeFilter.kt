/*
 * Merges movie and series load results into one anime list, keeping only anime items that are not
 * adult. A failed result is skipped, not thrown.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream

class CatalogMergeFilter(
    private val streamResult: Result<List<VodStream>>,
    private val seriesResult: Result<List<Series>>,
    private val viewModel: AnimesViewModel
) {
    fun merge(): List<AnimeItem> {
        val allItems = mutableListOf<AnimeItem>()

        if (streamResult.isSuccess) {
            streamResult.getOrThrow().filter { stream ->
                viewModel.repository.isAnimeMovie(stream) && !AnimesViewModel.isAdultItem(viewModel, stream)
            }.forEach { allItems.add(AnimeMovieItem(it)) }
        }

        if (seriesResult.isSuccess) {
            seriesResult.getOrThrow().filter { series ->
                viewModel.repository.isAnimeSeries(series) && !AnimesViewModel.isAdultItem(viewModel, series)
            }.forEach { allItems.add(AnimeSeriesItem(it)) }
        }

        // Deduplicates by name across both kinds and keeps the first one seen, so a movie beats a
        // series with the same name. All items with a null name collapse into one.
        return allItems.distinctBy { item ->
            when (item) {
                is AnimeMovieItem -> item.vodStream.name
                is AnimeSeriesItem -> item.series.name
            }
        }
    }
}
