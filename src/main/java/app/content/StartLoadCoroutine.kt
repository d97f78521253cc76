/*
 * Sets the loading state on the caller's context, then runs the full home load on the IO
 * dispatcher and suspends until it finishes.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartLoadCoroutine(
    private val viewModel: HomeScreenViewModel,
) {
    suspend fun run() {
        viewModel.mutableRecommendations.value = HomeLoadingState
        withContext(Dispatchers.IO) {
            LoadContentCoroutine(viewModel).run()
        }
    }
}
