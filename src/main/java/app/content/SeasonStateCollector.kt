package app.content

import com.cinema.app.ui.SeriesDetailsActivity

// Feeds the season state flow into SeriesDetailsCollector; never returns normally
class SeasonStateCollector(
    private val activity: SeriesDetailsActivity
) {
    suspend fun collect() {
        activity.viewModel.seasonState.collect(SeriesDetailsCollector(activity, 0))
    }
}
