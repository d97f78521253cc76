/*
 * Loads series categories on IO and publishes them to categoriesList. On success it then starts
 * the series load for the selected category. detailState is cleared first and receives the failure
 * message if loading fails.
 */
package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

class CategoriesLoader(private val viewModel: SeriesViewModel) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Limpa o detalhe anterior
        viewModel.detailState.value = null
        
        val categories = withContext(kotlinx.coroutines.Dispatchers.IO) {
            viewModel.detailsError()
        }
            
        // On success the series load is launched in viewModelScope whether or not a category was
        // chosen, using whatever selectedCategoryId currently holds.
        categories.fold(
            onSuccess = { items ->
                viewModel.categoriesList.value = items
                if (viewModel.selectedCategoryState.value == null && items.isNotEmpty()) {
                    val first = items.first()
                    viewModel.selectedCategoryState.value = first.categoryName
                    // Name and id are set together, since the series load reads
                    // selectedCategoryId.
                    viewModel.selectedCategoryId = first.categoryId
                }
                
                viewModel.viewModelScope.launch { viewModel.loadSeriesCoroutine(viewModel.selectedCategoryId) }
            },
            onFailure = { error ->
                viewModel.detailState.value = error.message ?: "Erro ao carregar categorias"
            }
        )
    }
}
