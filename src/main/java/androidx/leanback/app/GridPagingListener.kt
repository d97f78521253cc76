/*
 * Loads the next page of a grid when the user scrolls near its end. The last attached child must
 * be within ten positions of the adapter's item count. Then the activity's page counter grows by
 * one page, capped at the full list size, and the adapter gets that many leading items. Each kind
 * works on one activity's busy flag, page counter, full list and page size. The flag is set here
 * and this listener never clears it, so while it stays true every scroll returns early.
 */
package androidx.leanback.app

import androidx.recyclerview.widget.RecyclerView
import app.content.AnimesFocusRunnable
import app.content.KidsScrollRunnable
import app.content.MoviesPagingCallback
import app.content.SeriesScrollTask
import com.cinema.app.ui.AnimesActivity
import com.cinema.app.ui.KidsActivity
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.ui.SeriesActivity

// Grid paging: near the end of the shown items, the next page joins the list (4 = Kids, 5 = Movies, 7 = Animes, 6 = Series).
class GridPagingListener(private val kind: Int, private val activity: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With no child attached the listener does nothing.
        val last = recyclerView.getChildAt(recyclerView.childCount - 1) ?: return
        val total = recyclerView.adapter?.itemCount ?: return
        // With 40 items shown, position 29 returns early (29 < 30) and position 30 loads more.
        // With fewer than 10 items the threshold is negative, so any scroll passes.
        if (recyclerView.getChildAdapterPosition(last) < total - 10) return
        when (kind) {
            4 -> {
                val a = activity as KidsActivity
                if (a.isLoadingMore || a.currentPage >= a.movies.size) return
                a.isLoadingMore = true
                // For example, page 50, pageSize 50 and 120 movies give 100. The next load gives
                // 120 instead of 150, and after that the guard above stops loading.
                a.currentPage = (a.currentPage + a.pageSize).coerceAtMost(a.movies.size)
                a.movieAdapter.submitList(a.movies.take(a.currentPage), KidsScrollRunnable(a, 1))
            }
            5 -> {
                val a = activity as MoviesActivity
                if (a.isLoading || a.currentPage >= a.movies.size) return
                a.isLoading = true
                a.currentPage = (a.currentPage + a.pageSize).coerceAtMost(a.movies.size)
                a.movieAdapter?.submitList(a.movies.take(a.currentPage), MoviesPagingCallback(a, 0))
            }
            7 -> {
                val a = activity as AnimesActivity
                if (a.isLoadingMore || a.pageIndex >= a.animes.size) return
                a.isLoadingMore = true
                a.pageIndex = (a.pageIndex + a.pageSize).coerceAtMost(a.animes.size)
                a.animeAdapter?.submitList(a.animes.take(a.pageIndex), AnimesFocusRunnable(a, 1))
            }
            else -> {
                // Kinds other than 4, 5 and 7 all take this branch, so the activity must be a
                // SeriesActivity or the cast throws.
                val a = activity as SeriesActivity
                if (a.isLoading || a.page >= a.seriesList.size) return
                a.isLoading = true
                a.page = (a.page + a.maxItems).coerceAtMost(a.seriesList.size)
                a.seriesAdapter.submitList(a.seriesList.take(a.page), SeriesScrollTask(a, 1))
            }
        }
    }
}
