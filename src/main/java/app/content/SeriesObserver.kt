/*
 * Collects the view model's categoriesList into a SeriesStateCollector for this activity,
 * suspending while collecting.
 */
package app.content

import com.cinema.app.ui.SeriesActivity

class SeriesObserver(
    private val activity: SeriesActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.categoriesList.collect(SeriesStateCollector(activity, 2))
    }
}
