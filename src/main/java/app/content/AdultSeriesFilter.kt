/*
 * Chooses which series to show. It keeps every series when the category is adult or the session is
 * unlocked; otherwise it drops series whose name contains adult keywords.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.ui.SeriesActivity
import com.cinema.app.util.AdultContentLock

class AdultSeriesFilter(
    private val categoryId: String,
    private val seriesList: List<Series>,
    private val activity: SeriesActivity
) {
    fun filter(): Pair<List<Series>, List<Series>> {
        val isAdultCategory = AdultContentLock.isAdultCategory(categoryId)

        val filteredSeries = if (isAdultCategory || AdultContentLock.isSessionUnlocked()) {
            seriesList
        } else {
            seriesList.filter { !AdultContentLock.hasAdultKeywords(it.name ?: "") }
        }

        // The second value is the first maxItems entries of the filtered list.
        return Pair(filteredSeries, filteredSeries.take(activity.maxItems))
    }
}
