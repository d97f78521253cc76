/*
 * Glue for the search screen. SearchResults and SearchIdle alias existing states, and CatalogItem
 * wraps one movie or one series. Small extensions expose repository calls, query setting and adult
 * checks under search names.
 */
package app.content

import app.series.ContentRepository
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

typealias SearchResults = SuccessState

typealias SearchIdle = EmptyState

object SearchError : SearchState()

sealed class CatalogItem {
    data class MovieItem(val vodStream: VodStream) : CatalogItem()
    data class SeriesItem(val series: Series) : CatalogItem()
}

/**
 * Loads with no category id and unwraps with getOrThrow, so a failed load throws; refreshData
 * catches it.
 */
suspend fun ContentRepository.getVodStreams(username: String, password: String) =
    loadMovies(username, password, null).getOrThrow()

suspend fun ContentRepository.getSeries(username: String, password: String) =
    loadSeriesList(username, password, null).getOrThrow()

fun MutableStateFlow<String>.set(query: String) {
    value = query
}

suspend fun CoroutineScope.searchItems(query: String, owner: SearchViewModel) =
    StreamSearchCoroutine(query, owner).invoke(this)

/**
 * Delegates to the instance passed as filter; the companion receiver only provides the call form.
 */
fun KidsViewModel.Companion.isAdultVod(filter: KidsViewModel, stream: VodStream) = filter.isAdultVod(stream)

fun KidsViewModel.Companion.isAdultSeries(filter: KidsViewModel, series: Series) = filter.isAdultSeries(series)

val SearchResultViewHolder.containerView: android.view.View? get() = cardView

// Filter choice of the search view model (only All is used)
enum class ContentFilter { All }
