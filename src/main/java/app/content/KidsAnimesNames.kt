/*
 * Maps names used elsewhere onto the Kids, Animes and Movies code. Type aliases and extension
 * properties point older names at KidsViewModel, its states, its views and activity fields, and
 * thin functions forward to the repository, CategoryContentLoader and the merge helpers. The
 * search paths merge movies and series into ListEntry items, then keep those whose title contains
 * the key, ignoring case.
 */
package app.content

import app.series.ContentRepository
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cinema.app.ui.AnimesActivity
import com.cinema.app.ui.KidsActivity
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.ui.MovieStreamAdapter

// Names the Kids loaders use for the Kids view model and its data
typealias CategoryOwner = KidsViewModel
typealias VodInfo = Category
typealias SerieItem = VodStream
typealias Movie = Series

val CategoryOwner.repo: ContentRepository get() = repository
val CategoryOwner.user: String get() = username
val CategoryOwner.pass: String get() = password

/**
 * Like loadKidsTitles below, this returns the repository's kids-category result unchanged.
 */
suspend fun ContentRepository.loadVodInfo(username: String, password: String) = getKidsCategories(username, password)

typealias KidsLoadingState = KidsLoading
typealias KidsLoadedState = KidsLoaded
typealias KidsErrorState = KidsError
typealias Success3 = KidsLoaded

suspend fun loadKidsTitles(viewModel: KidsViewModel) = viewModel.repository.getKidsCategories(viewModel.username, viewModel.password)

suspend fun filterKidsTitles(categories: List<Category>, viewModel: KidsViewModel) = CategoryContentLoader(categories, viewModel).load()

// Kids titles of the given categories whose name holds the key
fun searchResults(key: String, movies: List<List<VodStream>>, series: List<List<Series>>, viewModel: KidsViewModel) =
    SearchResultsMerger(movies, series, viewModel).merge().matching(key)

/**
 * A null title keeps the whole list, and an entry with a null name is always dropped. For example
 * key "toy" keeps "Toy Story 3", an empty key keeps every named entry, and a nameless item never
 * survives a non-null key.
 */
private fun List<ListEntry>.matching(title: String?) = if (title == null) this else filter {
    when (it) {
        is MovieItem -> it.stream.name
        is SeriesItem -> it.series.name
    }?.contains(title, ignoreCase = true) == true
}

val KidsViewModel.sourceManager get() = KidsSourceManager(this)

// Kids titles (movies and series) whose name holds the chosen title
class KidsSourceManager(private val viewModel: KidsViewModel) {
    // Cold flow: each collection reloads both lists for the category through ResultPairLoader and
    // emits one filtered list; nothing is cached here.
    fun getMoviesFlow(categoryId: String?, title: String?): Flow<List<ListEntry>> = flow {
        val (movies, series) = ResultPairLoader(viewModel, categoryId).load()
        emit(MergeContentAction(movies, series, viewModel).run().matching(title))
    }
}

val CategoryViewHolder.title get() = tvCategoryName
val CategoryViewHolder.root get() = containerCategory
val CategoryViewHolder.indicator get() = ivSelectedDot

val KidsLoaded.titles get() = content

// Views the binding-style variants (…ObserveSuspend) read
class ContentViews(val progressLoading: View, val rvContent: RecyclerView)

/**
 * Each access builds a new ContentViews around the activity's current loading container and list
 * view.
 */
val KidsActivity.binding get() = ContentViews(loadingContainer, rvKids)
val KidsActivity.currentUsername get() = username
val KidsActivity.currentPassword get() = password
val AnimesActivity.binding get() = ContentViews(loadingContainer, rvAnimes)
val AnimesActivity.currentUsername get() = username
val AnimesActivity.currentPassword get() = password
val MoviesActivity.binding get() = ContentViews(loadingContainer, rvMovies)
val MoviesActivity.currentUsername get() = username
val MoviesActivity.currentPassword get() = password

// Poster grid of the binding-style variants: the streams of the list
fun MovieAdapter(items: Any?, username: String, password: String, isSeries: Boolean = false): RecyclerView.Adapter<*> =
    MovieStreamAdapter((items as? List<*>).orEmpty().filterIsInstance<VodStream>(), onClick = {})
