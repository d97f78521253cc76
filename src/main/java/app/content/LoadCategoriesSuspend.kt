package app.content

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoadCategoriesSuspend(
    private val viewModel: KidsViewModel,
    private val categoryName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(200)
        // If the scope was cancelled during the 200 ms wait, nothing is changed.
        if (scope.isActive) {
            viewModel.selectedSource.value = categoryName
            
            if (categoryName != "Todos") {
                val category = viewModel.categoriesFlow.value.find { it.categoryName == categoryName }
                if (category != null) {
                    val categoryId = category.categoryId
                    if (categoryId.startsWith("custom_")) {
                        // Cancelling the previous loadJob first stops an older stream from
                        // overwriting uiStateFlow after this one starts.
                        viewModel.loadJob?.cancel()
                        viewModel.loadJob = viewModel.viewModelScope.launch {
                            // selectedSource is read when the job starts, so it passes the
                            // categoryName stored above.
                            viewModel.sourceManager.getMoviesFlow(null, viewModel.selectedSource.value)
                                .catch { e ->
                                    viewModel.uiStateFlow.value = KidsError("Erro: ${e.message}")
                                }
                                .collect { movies ->
                                    viewModel.uiStateFlow.value = Success3(movies)
                                }
                        }
                    } else {
                        viewModel.search(categoryId)
                    }
                } else {
                    viewModel.uiStateFlow.value = KidsError("Categoria '$categoryName' não encontrada.")
                }
            } else {
                viewModel.search(null)
            }
        }
    }
}
