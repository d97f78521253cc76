package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class SeriesCatalogLoader(
    private val viewModel: CatalogViewModel,
    private val categoryId: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.categoriesState.value = LoadingState.Loading
        // The all-categories result lives in a shared field and is reused by every loader until
        // replaced.
        if (categoryId == null && CatalogViewModel.pendingCategories != null) {
            viewModel.categoriesState.value = LoadingState.Success(CatalogViewModel.pendingCategories!!)
            return
        }

        // A cached category skips both loads and is published at once.
        if (categoryId != null && CatalogViewModel.categoryCache.containsKey(categoryId)) {
            viewModel.categoriesState.value = LoadingState.Success(CatalogViewModel.categoryCache[categoryId]!!)
            return
        }

        try {
            if (categoryId != null) {
                val (first, second) = withContext(Dispatchers.IO) { ExtraContentLoader(viewModel, categoryId)() }
                // After cancellation nothing is merged, cached or published.
                if (scope.isActive) {
                    val streams = withContext(Dispatchers.Default) { CategoryContentMerger(first, second, viewModel)() }
                    CatalogViewModel.categoryCache[categoryId] = streams
                    viewModel.categoriesState.value = LoadingState.Success(streams)
                }
                // Report an error only when both sources failed
                if (first.isFailure && second.isFailure) {
                    // This replaces the Success just published, even though the merged list was
                    // cached.
                    viewModel.categoriesState.value = LoadingState.Error("Erro ao carregar animes")
                }
            } else {
                val (first, second) = withContext(Dispatchers.IO) { AllContentLoader(viewModel)() }
                if (scope.isActive) {
                    val categories = withContext(Dispatchers.Default) { AllContentMerger(first, second, viewModel)() }
                    CatalogViewModel.pendingCategories = categories
                    viewModel.categoriesState.value = LoadingState.Success(categories)
                }
            }
        } catch (ex: Exception) {
            // Failures after cancellation are dropped so they cannot overwrite newer state.
            if (scope.isActive) {
                viewModel.categoriesState.value = LoadingState.Error(ex.message ?: "Erro desconhecido")
            }
        }
    }
}
