/*
 * Loads movie categories, then the movies of one category, from ContentRepository and publishes
 * each stage through StateFlows. On creation it fetches the categories and selects the first one
 * by name. selectCategoryByName maps the name to an id and calls loadSeries, which replaces any
 * load still running. Choosing an adult category while the AdultContentLock session is locked
 * loads nothing; instead the name goes to moviesState for a PIN prompt. Repository failures become
 * MoviesError through the onError extension at the end of the file.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.series.ContentRepository
import com.cinema.app.model.Category
import com.cinema.app.model.VodStream
import com.cinema.app.util.AdultContentLock
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MoviesViewModel(
    val repository: ContentRepository,
    val username: String,
    val password: String,
) : ViewModel() {

    val loadingState = MutableStateFlow<MoviesState>(MoviesState.Loading)
    val loading: StateFlow<MoviesState> = loadingState.asStateFlow()

    val mutableCategories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = mutableCategories.asStateFlow()

    val _selectedCategoryState = MutableStateFlow<String?>(null)

    /**
     * Holds the category name last passed to selectCategoryByName, published as uiState.
     */
    private val _searchQuery = MutableStateFlow<String?>(null)
    val uiState: StateFlow<String?> = _searchQuery.asStateFlow()

    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategoryFlow: StateFlow<String?> = _selectedCategory.asStateFlow()

    /**
     * The current movie load; loadSeries cancels it so that a slow earlier category cannot
     * overwrite a newer result.
     */
    private var loadJob: Job? = null
    private var selectedCategoryName: String? = null
    var selectedCategoryId: String? = null

    // Adult category chosen: waits for the PIN (moviesState) unless the session is unlocked
    var pendingCategory: String? = null
    val _errorState = MutableStateFlow<String?>(null)
    val moviesState: StateFlow<String?> = _errorState.asStateFlow()

    init {
        viewModelScope.launch {
            val categoriesResult = repository.loadMovieCategories(username, password)
            categoriesResult.onSuccess { categoriesList ->
                val splittedList = categoriesList
                // Stored before selecting, because selectCategoryByName looks the name up in this
                // list.
                mutableCategories.value = splittedList

                if (splittedList.isNotEmpty()) {
                    selectCategoryByName(splittedList.first().categoryName)
                }
            }
            categoriesResult.onError { message, _ ->
                loadingState.value = MoviesError("Erro ao carregar categorias: $message")
            }
        }
    }

    fun loadSeries(categoryId: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The special ids recentes and all show an empty success at once instead of Loading.
            // recentes then loads with a null category id, while all passes its id unchanged.
            loadingState.value =
                if (categoryId == "recentes" || categoryId == "all") MoviesSuccess(emptyList()) else MoviesState.Loading

            val result = if (categoryId == "recentes") {
                repository.loadMovies(username, password, null)
            } else {
                repository.loadMovies(username, password, categoryId)
            }

            result.onSuccess { loadingState.value = MoviesSuccess(it) }
            result.onError { message, _ ->
                loadingState.value = MoviesError("Erro ao carregar canais: $message")
            }
        }
    }

    fun selectCategoryByName(categoryName: String) {
        _searchQuery.value = categoryName
        // Clears any pending PIN prompt and the selected-category flow before the new load starts.
        _selectedCategory.value = null
        _errorState.value = null

        val category =
            mutableCategories.value.firstOrNull { it.categoryName == categoryName }

        if (category != null) {
            selectedCategoryId = category.categoryId
            loadSeries(category.categoryId)
        } else {
            // For example, a name missing from the loaded categories ends as MoviesError and
            // leaves selectedCategoryId unchanged.
            loadingState.value =
                MoviesError("Categoria '$categoryName' não encontrada.")
        }
    }

    val _errorMessage = MutableStateFlow<String?>(null)
    val _selectedCategoryName = MutableStateFlow<String?>(null)

    fun selectMovieCategory(categoryName: String) {
        // For a locked adult category, the previous selection is kept in pendingCategory and the
        // new name is posted to the PIN prompt instead of loading.
        if (AdultContentLock.isAdultCategory(categoryName) && !AdultContentLock.isSessionUnlocked()) {
            pendingCategory = _selectedCategoryState.value
            _errorState.value = categoryName
        } else {
            _selectedCategoryState.value = categoryName
            selectCategoryByName(categoryName)
        }
    }

    suspend fun loadMoviesAction() = LoadMoviesAction(this).run()
}

// Failure of a repository result, with its message
fun <T> Result<T>.onError(action: (String, Throwable) -> Unit): Result<T> =
    onFailure { action(it.message ?: "Erro desconhecido", it) }
