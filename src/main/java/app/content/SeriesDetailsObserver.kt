/*
 * Collects the selected-season flow into a kind-1 SeriesDetailsCollector, suspending while
 * collection runs.
 */
package app.content

import com.cinema.app.ui.SeriesDetailsActivity

class SeriesDetailsObserver(private val activity: SeriesDetailsActivity) {
    suspend fun observe() {
        activity.viewModel.selectedSeasonFlow.collect(SeriesDetailsCollector(activity, 1))
    }
}
