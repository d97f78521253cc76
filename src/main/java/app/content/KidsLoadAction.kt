/*
 * Converts raw entries to the kids grid's movie list off the main thread, then shows the first
 * page and the total.
 */
package app.content

import android.view.View
import com.cinema.app.R
import com.cinema.app.ui.KidsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KidsLoadAction(
    private val kidsActivity: KidsActivity,
    private val items: List<ListEntry>
) {
    suspend fun load() {
        kidsActivity.movies = withContext(Dispatchers.Default) {
            ItemsConverter(kidsActivity, items).convert()
        }

        // With 45 movies and pageSize 20, the page holds 20 and currentPage becomes 20; with 12
        // movies, both are 12. The count label uses the full list size.
        val page = kidsActivity.movies.take(kidsActivity.pageSize)
        kidsActivity.currentPage = page.size

        kidsActivity.loadingContainer.visibility = View.GONE
        kidsActivity.rvKids.visibility = View.VISIBLE

        kidsActivity.movieAdapter?.submitList(page,KidsScrollRunnable(kidsActivity, 2))
        kidsActivity.tvCount.text =
            kidsActivity.getString(R.string.total, kidsActivity.movies.size)
    }
}
