/*
 * Runs an anime search for one query and publishes loading, success or error to animesState. A
 * searchCache shared by all instances and keyed by the query answers repeat searches at once.
 * Otherwise both catalogs are fetched on IO, then merged and name-filtered on Default. The result
 * is cached before it is published.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AnimeSearchLoader(
    private val viewModel: AnimesViewModel,
    private val query: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.animesState.value = AnimesLoading
        AnimesViewModel.searchCache[query]?.let {
            viewModel.animesState.value = AnimesSuccess(it)
            return
        }
        try {
            val pair = withContext(kotlinx.coroutines.Dispatchers.IO) { DualFetchCoroutine(viewModel)(this) }
            val (seriesResult, channelsResult) = pair
            // If the caller's scope was cancelled during the fetch, nothing is merged, cached or
            // published, and the state stays AnimesLoading.
            if (!coroutineScope.isActive) return
            
            val result = withContext(kotlinx.coroutines.Dispatchers.Default) {
                mergeAnimes(seriesResult, channelsResult, viewModel, query)
            }
            AnimesViewModel.searchCache[query] = result
            viewModel.animesState.value = AnimesSuccess(result)
        } catch (e: Exception) {
            // Errors are published only while the scope is active, so a cancelled search leaves
            // the state untouched.
            if (coroutineScope.isActive) {
                viewModel.animesState.value = MessageError(e.message ?: "Erro ao buscar animes")
            }
        }
    }
}

// Anime titles of both lists that match the chosen title or its aliases
fun mergeAnimes(streams: Result<List<VodStream>>, series: Result<List<Series>>, viewModel: AnimesViewModel, query: String): List<AnimeItem> {
    val terms = AnimesViewModel.buildSearchTerms(viewModel, query).map { it.lowercase() }
    return CatalogMergeFilter(streams, series, viewModel).merge().filter { item ->
        val name = when (item) {
            is AnimeMovieItem -> item.vodStream.name
            is AnimeSeriesItem -> item.series.name
        }?.lowercase() ?: ""
        // Matching is a case-insensitive substring test against any term, so a term "naruto"
        // matches "Naruto Shippuden".
        terms.any { name.contains(it) }
    }
}
