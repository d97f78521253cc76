/*
 * Maps anime items to streams off the main thread, stores them on the activity, and then swaps the
 * loading view for the list showing the first page.
 */
package app.content

import android.view.View
import com.cinema.app.R
import com.cinema.app.model.VodStream
import com.cinema.app.ui.AnimesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnimesLoader(
    private val activity: AnimesActivity,
    private val animes: List<AnimeItem>,
) {
    suspend fun load() {
        // Only the mapping runs on Dispatchers.Default. The view updates below run back on the
        // caller's context, so load must be called from one that may touch views.
        val mappedAnimes: List<VodStream> = withContext(Dispatchers.Default) { AnimeItemsMapper(activity, animes).map() }
        activity.animes = mappedAnimes
        val firstPage: List<VodStream> = activity.animes.take(activity.pageSize)
        // pageIndex is set to the number of entries actually shown, not to pageSize. For example,
        // it becomes 7 when only 7 animes exist and pageSize is 20.
        activity.pageIndex = firstPage.size
        activity.loadingContainer.visibility = View.GONE
        activity.rvAnimes.visibility = View.VISIBLE
        activity.animeAdapter?.submitList(firstPage, AnimesFocusRunnable(activity, 2))
        activity.tvCount.text = activity.getString(R.string.total, activity.animes.size)
    }
}
