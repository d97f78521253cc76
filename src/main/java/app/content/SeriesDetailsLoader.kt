/*
 * Suspends while feeding viewModel.episodesFlow into a SeriesDetailsCollector built with index 2,
 * until the flow ends or is cancelled.
 */
package app.content

import com.cinema.app.ui.SeriesDetailsActivity

internal class SeriesDetailsLoader(
    private val activity: SeriesDetailsActivity
) {
    suspend fun load() {
        activity.viewModel.episodesFlow.collect(
            SeriesDetailsCollector(activity, 2)
        )
    }
}
