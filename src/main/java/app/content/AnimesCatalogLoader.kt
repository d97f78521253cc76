/*
 * Publishes the anime catalog state on the view model. It sets Loading first, then returns a
 * cached list if there is one. Otherwise it loads a pair of results on the IO dispatcher and
 * merges them on the Default dispatcher. State is set only while the given scope is still active.
 * A merge is cached only if at least one result succeeded, so a total failure is fetched again
 * next time.
 */
package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AnimesCatalogLoader(
    private val viewModel: AnimesViewModel,
    private val categoryId: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.animesState.value = AnimesLoading
        // A null category id means the whole catalog, which is cached apart from the per-category
        // lists.
        if (categoryId == null && AnimesViewModel.allAnimesCache != null) {
            viewModel.animesState.value = AnimesSuccess(AnimesViewModel.allAnimesCache!!)
            return
        }

        if (categoryId != null && AnimesViewModel.categoryCache.containsKey(categoryId)) {
            viewModel.animesState.value = AnimesSuccess(AnimesViewModel.categoryCache[categoryId]!!)
            return
        }

        try {
            if (categoryId != null) {
                val (first, second) = withContext(Dispatchers.IO) { ExtraContentLoader(viewModel, categoryId)() }
                if (scope.isActive) {
                    val streams = withContext(Dispatchers.Default) { CatalogMergeFilter(first, second, viewModel).merge() }
                    if (first.isSuccess || second.isSuccess) AnimesViewModel.categoryCache[categoryId] = streams
                    viewModel.animesState.value = AnimesSuccess(streams)
                }
                // Report an error only when both sources failed
                if (scope.isActive && first.isFailure && second.isFailure) {
                    // This replaces the Success just published; that empty merge was not cached.
                    viewModel.animesState.value = MessageError("Erro ao carregar animes")
                }
            } else {
                val (first, second) = withContext(Dispatchers.IO) { DualFetchCoroutine(viewModel)(this) }
                if (scope.isActive) {
                    val categories = withContext(Dispatchers.Default) { CatalogMergeFilter(first, second, viewModel).merge() }
                    if (first.isSuccess || second.isSuccess) AnimesViewModel.allAnimesCache = categories
                    viewModel.animesState.value = AnimesSuccess(categories)
                }
            }
        } catch (ex: Exception) {
            if (scope.isActive) {
                viewModel.animesState.value = MessageError(ex.message ?: "Erro desconhecido")
            }
        }
    }
}
