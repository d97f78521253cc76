package app.content

import android.view.View
import com.cinema.app.R
import com.cinema.app.ui.AnimesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnimesLoader(
    private val activity: AnimesActivity,
    private val animes: List<ListEntry>,
) {
    suspend fun load() {
        val mappedCategories: List<AnimeItem> = withContext(Dispatchers.Default, AnimeItemsMapper(activity, animes))
        activity.categories = mappedCategories
        val firstPage: List<AnimeItem> = activity.categories.take(activity.pageSize)
        activity.pageIndex = firstPage.size
        activity.loadingContainer.visibility = View.GONE
        activity.rvAnimes.visibility = View.VISIBLE
        activity.animeAdapter?.submitList(firstPage, AnimesFocusRunnable(activity, 2))
        activity.tvCount.text = activity.getString(R.string.total, activity.categories.size)
    }
}
