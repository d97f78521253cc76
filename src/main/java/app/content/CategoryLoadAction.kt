package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the filtered list on the IO dispatcher, then publishes it as the new state.
 */
class CategoryLoadAction(
    private val viewModel: MoviesViewModel,
    private val query: String,
) {
    suspend fun load() {
        // Filtering runs on IO; the state is assigned afterwards on the caller's dispatcher.
        val filtered = withContext(Dispatchers.IO) { AdultFilteredStreams(viewModel, query).run() }
        viewModel.loadingState.value = MoviesSuccess(filtered)
    }
}
