package app.content

import com.cinema.app.ui.AnimesActivity
import kotlinx.coroutines.CoroutineScope

class AnimesCollectCoroutine(private val activity: AnimesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends while collecting; each categoryListFlow emission goes to AnimesStateHandler.
        activity.viewModel.categoryListFlow.collect(AnimesStateHandler(activity, 2))
    }
}
