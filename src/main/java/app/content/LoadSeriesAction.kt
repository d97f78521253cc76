package app.content

import com.cinema.app.ui.SeriesActivity

/**
 * Coleta o fluxo do view model de [SeriesActivity] com um
 * [SeriesStateCollector]; a coleta só termina por cancelamento.
 */
class LoadSeriesAction(
    private val activity: SeriesActivity
) {
    suspend fun run() {
        activity.viewModel.errorFlow.collect(SeriesStateCollector(activity, 3))
    }
}
