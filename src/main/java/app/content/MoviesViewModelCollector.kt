/*
 * Passes each value of the activity's moviesState to a MoviesStateCollector.
 */
package app.content

import com.cinema.app.ui.MoviesActivity

class MoviesViewModelCollector(private val activity: MoviesActivity) {
    suspend fun collect() {
        activity.viewModel.moviesState.collect(MoviesStateCollector(activity, 3))
    }
}
