/*
 * Handles clicks on the series screen. Mode 0 takes a category and shows its series from the
 * per-category cache, or clears the list and asks the view model to load it. Any other mode opens
 * the details screen for a series. Both paths do nothing while clicks are disabled.
 */
package app.content

import com.cinema.app.ui.SeriesDetailsActivity
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.ui.SeriesActivity
import com.cinema.app.util.AdultContentLock
import kotlin.jvm.internal.Lambda

class SeriesSelectionCallback(
    val activity: SeriesActivity,
    val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                val category = item as Category
                if (activity.clicksDisabled) return
                val categoryName = category.categoryName
                val adultCategory = AdultContentLock.isAdultCategory(categoryName)
                if (!adultCategory) {
                    // Picking any non-adult category locks the adult session again, so an adult
                    // category must be unlocked anew.
                    AdultContentLock.lockSession()
                }
                activity.tvCategoryTitle.text = categoryName
                val cache = activity.selectedFilters
                // A cached adult category is reused only while the session is unlocked; otherwise
                // it goes through the lock path.
                if (cache.containsKey(categoryName) && (!adultCategory || AdultContentLock.isSessionUnlocked())) {
                    activity.seriesList = cache[categoryName]!!
                    // Shows at most maxItems at first; for example, 120 cached series with
                    // maxItems 50 sets page to 50.
                    activity.page = activity.seriesList.size.coerceAtMost(activity.maxItems)
                    activity.tvCount.text = activity.getString(com.cinema.app.R.string.total, activity.seriesList.size)
                    activity.loadingContainer.visibility = 8
                    activity.rvSeries.visibility = 0
                    activity.seriesAdapter?.submitList(activity.seriesList.take(activity.page), SeriesScrollTask(activity, 2))
                } else {
                    activity.seriesAdapter?.differ?.b(emptyList(), null)
                    activity.loadingContainer.visibility = 0
                    activity.rvSeries.visibility = 8
                    val vm = activity.viewModel
                    if (AdultContentLock.isAdultCategory(categoryName)) {
                        // Saves the current category as pending and publishes the adult name to
                        // the error state instead of selecting it.
                        vm.pendingCategory = vm._selectedCategoryState.value
                        vm._errorState.value = categoryName
                    } else {
                        vm.selectCategoryByName(categoryName)
                    }
                }
            }
            else -> {
                val series = item as Series
                if (activity.clicksDisabled) return
                activity.startActivity(SeriesDetailsActivity.newIntent(activity, series, activity.username, activity.password))
            }
        }
    }
}
