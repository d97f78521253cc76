/*
 * Picks the series for the category named in the title view. Favorites are matched by saved ID,
 * "Assistindo" follows the order of the watch records, and any other title keeps the full list.
 * Names with adult keywords are dropped off the main thread. The activity's list, per-category
 * cache, count and first grid page are then updated on the caller's thread.
 */
package app.content

import android.view.View
import com.cinema.app.R
import com.cinema.app.model.Series
import com.cinema.app.ui.SeriesActivity
import com.cinema.app.util.AdultContentLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Filters the series of the selected category off the main thread and shows the result.
 */
class SeriesCategoryLoader(
    private val activity: SeriesActivity,
    private val items: List<Series>,
) {
    suspend fun load() {
        val cat = activity.tvCategoryTitle.text.toString()
        val (filteredSeries, firstPage) = withContext(Dispatchers.Default) {
            val fav = activity.loadFavorites()
            val hits = activity.loadWatchStatus()

            val favItems = if (cat == activity.getString(R.string.favorites)) {
                items.filter { fav.contains(it.seriesId.toString()) }
            } else emptyList()

            // Each watch record maps to the first series with its ID. Records with no match are
            // dropped, and repeated records give repeated series.
            val watchItems = if (cat == "Assistindo") {
                hits.mapNotNull { hit ->
                    items.find { it.seriesId == hit.id }
                }
            } else emptyList()

            val filtered = when (cat) {
                activity.getString(R.string.favorites) -> favItems
                "Assistindo" -> watchItems
                else -> items
            }
            val safe = filtered.filter { !AdultContentLock.hasAdultKeywords(it.name) }
            safe to safe.take(app.ui.SeriesGridPaging.PAGE_SIZE)
        }
        activity.seriesList = filteredSeries
        activity.selectedFilters[cat] = filteredSeries
        // The paging offset starts at the size of the first page, which holds at most PAGE_SIZE
        // series.
        activity.page = firstPage.size
        activity.tvCount.text = activity.getString(R.string.total, activity.seriesList.size)
        activity.rvSeries.visibility = View.VISIBLE
        activity.loadingContainer.visibility = View.GONE
        activity.seriesAdapter?.submitList(firstPage, SeriesScrollTask(activity, 1))
    }
}
