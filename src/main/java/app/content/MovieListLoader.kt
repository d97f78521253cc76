/*
 * Loads kids content for one search key into the view model's UI state flow, which moves from
 * loading to either loaded or error. Results are kept per key in the shared KidsViewModel.cache,
 * so a repeated key skips all fetching. Fetching and filtering run on the IO dispatcher and the
 * search on Default.
 */
package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class MovieListLoader(
    private val viewModel: KidsViewModel,
    private val key: String
) {
    suspend fun load(scope: CoroutineScope) {
        viewModel.uiStateFlow.value = KidsLoadingState

        // Results already fetched for this key are reused without a new request
        if (KidsViewModel.cache.containsKey(key)) {
            val cached = KidsViewModel.cache[key]!!
            viewModel.uiStateFlow.value = KidsLoadedState(cached)
            return
        }

        try {
            val kidsTitles = withContext(Dispatchers.IO) {
                loadKidsTitles(viewModel)
            }.getOrThrow()
            // An empty title list is reported as an error and is not cached, so the next call with
            // this key fetches again.
            if (kidsTitles.isEmpty()) {
                viewModel.uiStateFlow.value = KidsErrorState("Nenhum conteúdo encontrado")
                return
            }

            val (movies, series) = withContext(Dispatchers.IO) {
                filterKidsTitles(kidsTitles, viewModel)
            }

            val results = withContext(Dispatchers.Default) {
                searchResults(key, movies, series, viewModel)
            }

            // If the caller's scope is no longer active, nothing is cached or published, so stale
            // results never overwrite newer state.
            if (!scope.isActive) return

            KidsViewModel.cache[key] = results
            viewModel.uiStateFlow.value = KidsLoadedState(results)

        } catch (e: Exception) {
            if (!scope.isActive) return
            viewModel.uiStateFlow.value = KidsErrorState(e.message ?: "Erro ao buscar conteúdo")
        }
    }
}
