/*
 * Suspends while collecting the view model's uiState, giving each emission to a
 * MoviesStateCollector.
 */
package app.content

import com.cinema.app.ui.MoviesActivity
import kotlinx.coroutines.CoroutineScope

class MoviesCollectCoroutine(private val activity: MoviesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiState.collect(MoviesStateCollector(activity, 1))
    }
}
