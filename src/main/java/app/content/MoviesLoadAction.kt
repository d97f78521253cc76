/*
 * Filters the stream list for the category shown in the title, caches the result under that title
 * in filterMap, and shows its first page with the total count.
 */
package app.content

import android.view.View
import com.cinema.app.R
import com.cinema.app.ui.MoviesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoviesLoadAction(
    private val activity: MoviesActivity,
    private val items: List<com.cinema.app.model.VodStream>
) {
    suspend fun load() {
        // The displayed title text is also the cache key, so filterMap keys are exactly the
        // strings tvCategoryTitle has shown.
        val category = activity.tvCategoryTitle.text.toString()

        val (filtered, page) = withContext(Dispatchers.Default) {
        AdultContentFilter(category, items, activity).filter()
    }

        activity.movies = filtered
        activity.filterMap[category] = filtered
        activity.currentPage = page.size

        activity.tvCount.text = activity.getString(R.string.total, activity.movies.size)
        activity.rvMovies.visibility = View.VISIBLE
        activity.loadingContainer.visibility = View.GONE

        activity.movieAdapter?.submitList(page,MoviesPagingCallback(activity, 0))
    }
}
