package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AnimeSearchLoader(
    private val viewModel: CatalogViewModel,
    private val query: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.categoriesState.value = AnimesState.Loading
        CatalogViewModel.streamCache[query]?.let {
            viewModel.categoriesState.value = AnimesState.Success(it)
            return
        }
        try {
            val pair = withContext(kotlinx.coroutines.Dispatchers.IO) { fetchAnimePair(viewModel) }
            val (seriesResult, channelsResult) = pair
            if (!coroutineScope.isActive) return
            
            val result = withContext(kotlinx.coroutines.Dispatchers.Default) {
                mergeAnimes(seriesResult, channelsResult, viewModel, query)
            }
            CatalogViewModel.streamCache[query] = result
            viewModel.categoriesState.value = AnimesState.Success(result)
        } catch (e: Exception) {
            if (coroutineScope.isActive) {
                viewModel.categoriesState.value = AnimesState.Error(e.message ?: "Erro ao buscar animes")
            }
        }
    }
}
