/*
 * Suspends while collecting the view model's uiState, passing each emitted state to a
 * StateObserver built with 5 and the activity.
 */
package app.content

import com.cinema.app.ui.ProfileActivity
import app.ui.state.StateObserver
import kotlinx.coroutines.CoroutineScope

class ProfileCollectCoroutine(private val activity: ProfileActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiState.collect(StateObserver(5, activity))
    }
}
