/*
 * Collects the activity view model's UI state flow, handing each emitted state to a StateObserver
 * built for that activity.
 */
package app.content

import com.cinema.app.ui.ActorFilmographyActivity
import kotlinx.coroutines.CoroutineScope
import app.ui.state.StateObserver

class ActorFilmographyCollector(
    val activity: ActorFilmographyActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        viewModel.uiState.collect(StateObserver(3, activity))
    }
}
