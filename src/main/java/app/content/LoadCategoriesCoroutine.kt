/*
 * Loads the movie categories on the IO dispatcher and publishes them. If no category is chosen
 * yet, it selects the first one, then launches the movie load in the view model scope. A failure
 * only sets an error message.
 */
package app.content

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun MoviesViewModel.loadCategoriesCoroutine() {
    _errorMessage.value = null
    val result = withContext(Dispatchers.IO) { repository.loadMovieCategories(username, password) }

    result.onSuccess { categories ->
        mutableCategories.value = categories

        // An existing selection is kept, and an empty list selects nothing.
        if (_selectedCategoryName.value == null && categories.isNotEmpty()) {
            val firstCategory = categories.first()
            _selectedCategoryName.value = firstCategory.categoryName
            selectedCategoryId = firstCategory.categoryId
        }

        viewModelScope.launch {
            loadMoviesAction()
        }
    }.onFailure { error ->
        _errorMessage.value = error.message ?: "Erro ao carregar categorias"
    }
}
