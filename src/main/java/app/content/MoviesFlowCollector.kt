package app.content

import com.cinema.app.ui.MoviesActivity

class MoviesFlowCollector(val activity: MoviesActivity) {

    // Never returns normally: collecting the state flow only ends through cancellation.
    suspend fun collect(): Nothing = activity.viewModel.categories.collect(MoviesStateCollector(activity, 2))
}
