package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class SeriesCatalogLoader(
    private val viewModel: AnimesViewModel,
    private val categoryId: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.categoriesState.value = AnimesLoading
        // The all-categories result lives in a shared field and is reused by every loader until
        // replaced.
        if (categoryId == null && AnimesViewModel.pendingCategories != null) {
            viewModel.categoriesState.value = AnimesSuccess(AnimesViewModel.pendingCategories!!)
            return
        }

        // A cached category skips both loads and is published at once.
        if (categoryId != null && AnimesViewModel.categoryCache.containsKey(categoryId)) {
            viewModel.categoriesState.value = AnimesSuccess(AnimesViewModel.categoryCache[categoryId]!!)
            return
        }

        try {
            if (categoryId != null) {
                val (first, second) = withContext(Dispatchers.IO) { ExtraContentLoader(viewModel, categoryId)() }
                // After cancellation nothing is merged, cached or published.
                if (scope.isActive) {
                    val streams = withContext(Dispatchers.Default) { CatalogMergeFilter(first, second, viewModel).merge() }
                    if (first.isSuccess || second.isSuccess) AnimesViewModel.categoryCache[categoryId] = streams
                    viewModel.categoriesState.value = AnimesSuccess(streams)
                }
                // Report an error only when both sources failed
                if (scope.isActive && first.isFailure && second.isFailure) {
                    // This replaces the Success just published; that empty merge was not cached.
                    viewModel.categoriesState.value = MessageError("Erro ao carregar animes")
                }
            } else {
                val (first, second) = withContext(Dispatchers.IO) { DualFetchCoroutine(viewModel)(this) }
                if (scope.isActive) {
                    val categories = withContext(Dispatchers.Default) { CatalogMergeFilter(first, second, viewModel).merge() }
                    if (first.isSuccess || second.isSuccess) AnimesViewModel.pendingCategories = categories
                    viewModel.categoriesState.value = AnimesSuccess(categories)
                }
            }
        } catch (ex: Exception) {
            // Failures after cancellation are dropped so they cannot overwrite newer state.
            if (scope.isActive) {
                viewModel.categoriesState.value = MessageError(ex.message ?: "Erro desconhecido")
            }
        }
    }
}
