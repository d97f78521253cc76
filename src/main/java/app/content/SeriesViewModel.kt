/*
 * Loads the series categories and then the series of one chosen category through the repository,
 * exposing each result as a state flow. Construction fetches the category list at once, and
 * selectCategoryByName must find the name in that list before loadCategory runs. Each new category
 * load cancels the previous job. The selection and error flows are also written from outside, as
 * the retry dialog does.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.series.ContentRepository
import com.cinema.app.model.Category
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SeriesViewModel(
        val repository: ContentRepository,
        val username: String,
        val password: String
) : ViewModel() {

    private val _categoriesState = MutableStateFlow<SeriesState>(LoadingState)
    val categories: StateFlow<SeriesState> = _categoriesState.asStateFlow()

    // Categories available for selection
    private val _categoriesList = MutableStateFlow<List<Category>>(emptyList())
    val categoriesList: MutableStateFlow<List<Category>> = _categoriesList

    val _detailState = MutableStateFlow<String?>(null)

    val _selectedCategoryState = MutableStateFlow<String?>(null)
    val selectedCategoryFlow: StateFlow<String?> = _selectedCategoryState.asStateFlow()

    val _errorState = MutableStateFlow<String?>(null)
    val errorFlow: StateFlow<String?> = _errorState.asStateFlow()

    var selectedCategoryId: String? = null
    var pendingCategory: String? = null

    private var activeJob: Job? = null

    /**
     * On success only the list is filled, and _categoriesState stays LoadingState until a category
     * is chosen; a failure with no message becomes an empty error text.
     */
    init {
        viewModelScope.launch {
            repository.loadSeriesCategories(username, password)
                .onSuccess { _categoriesList.value = it }
                .onFailure { _categoriesState.value = ErrorState(it.message ?: "") }
        }
    }

    fun selectCategoryByName(categoryName: String) {
        _selectedCategoryState.value = categoryName
        _errorState.value = null

        // Exact match on the category name
        val category = _categoriesList.value.find { it.categoryName == categoryName }
        if (category != null) {
            selectedCategoryId = category.categoryId
            loadCategory(category.categoryId)
        } else {
            // Example: selecting "Drama" before the category list has arrived lands here, even if
            // the server has that category.
            _categoriesState.value = ErrorState("Categoria '$categoryName' não encontrada.")
        }
    }

    fun loadCategory(categoryId: String) {
        // Cancelling first keeps a slower earlier request from overwriting the newer category's
        // result.
        activeJob?.cancel()
        activeJob = viewModelScope.launch {
            repository.loadSeriesList(username, password, categoryId)
                .onSuccess { _categoriesState.value = SeriesSuccess(it) }
                .onFailure { _categoriesState.value = ErrorState(it.message ?: "") }
        }
    }

    // Names the older loaders (CategoriesLoader, LoadSeriesCoroutine, LoadSeriesCoroutine2) use
    val detailState get() = _detailState
    val selectedCategoryState get() = _selectedCategoryState
    val categoriesState get() = _categoriesState

    suspend fun loadSeriesList(categoryId: String?) = AdultFilteredSeriesLoader(this, categoryId)()
}
