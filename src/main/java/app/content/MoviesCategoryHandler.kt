/*
 * Acts as a one-argument callback whose behavior is fixed by the index given at construction. With
 * index 0 it takes a Category and either shows that category's cached movies from filterMap or
 * clears the list and asks the view model to load it. With any other index it opens the details
 * screen for a VodStream.
 */
package app.content

import android.view.View
import com.cinema.app.R
import com.cinema.app.model.Category
import com.cinema.app.model.VodStream
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.util.AdultContentLock

internal class MoviesCategoryHandler(
    private val activity: MoviesActivity,
    private val index: Int
) : Function1<Any, Any> {
    override fun invoke(item: Any): Any {
        return when (index) {
            0 -> {
                val category = item as Category
                val name = category.categoryName
                val isAdult = AdultContentLock.isAdultCategory(name)

                // Any non-adult choice relocks the adult session, while choosing an adult category
                // leaves its state unchanged.
                if (!isAdult) AdultContentLock.lockSession()
                activity.tvCategoryTitle.text = name

                // The cached list is reused unless the category is adult and the session is
                // locked, and in that case the fetch path below runs instead.
                if (activity.filterMap.containsKey(name) && (!isAdult || AdultContentLock.isSessionUnlocked())) {
                    activity.movies = activity.filterMap[name]!!
                    // Only the first page is shown: with a pageSize of 20 and 7 cached movies,
                    // currentPage is 7.
                    activity.currentPage = activity.pageSize.coerceAtMost(activity.movies.size)
                    activity.tvCount.text = activity.getString(R.string.total, activity.movies.size)
                    activity.loadingContainer.visibility = View.GONE
                    activity.rvMovies.visibility = View.VISIBLE
                    // MoviesPagingCallback runs only after the adapter has committed this first
                    // page.
                    activity.movieAdapter?.submitList(
                        activity.movies.take(activity.currentPage)
                    ) { MoviesPagingCallback(activity, 2).run() }
                } else {
                    activity.movieAdapter?.submitList(emptyList())
                    activity.loadingContainer.visibility = View.VISIBLE
                    activity.rvMovies.visibility = View.GONE
                    activity.viewModel.selectMovieCategory(name)
                }
                // Both branches yield Unit; the Any return type exists only to satisfy
                // Function1<Any, Any>.
                Unit
            }
            else -> {
                // Any index other than 0 expects a VodStream, and an item of another type throws
                // ClassCastException here.
                val stream = item as VodStream
                activity.startActivity(
                    DetailsActivity.newIntent(activity, stream, activity.username, activity.password)
                )
                Unit
            }
        }
    }
}
