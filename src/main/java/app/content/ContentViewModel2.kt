package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.series.ContentRepository
import com.cinema.app.model.Category
import com.cinema.app.model.VodStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContentViewModel2(
    private val repository: ContentRepository,
    private val username: String,
    private val password: String,
) : ViewModel() {

    private val mutableLoading = MutableStateFlow<LoadState<List<VodStream>>>(LoadingState)
    val loading: StateFlow<LoadState<List<VodStream>>> = mutableLoading.asStateFlow()

    private val mutableCategories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = mutableCategories.asStateFlow()

    private val selectedCategoryState = MutableStateFlow<String?>(null)

    private val _searchQuery = MutableStateFlow<String?>(null)
    val searchQueryFlow: StateFlow<String?> = _searchQuery.asStateFlow()

    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategoryFlow: StateFlow<String?> = _selectedCategory.asStateFlow()

    private var loadJob: Job? = null
    private var selectedCategoryName: String? = null
    private var selectedCategoryId: String? = null

    init {
        viewModelScope.launch {
            val categoriesResult = repository.getAnimeCategories(username, password)
            categoriesResult.onSuccess { categoriesList ->
                val splittedList = categoriesList.splitList()
                mutableCategories.value = splittedList

                if (splittedList.isNotEmpty()) {
                    selectCategoryByName(splittedList.first().categoryName)
                }
            }
            categoriesResult.onError { message, _ ->
                mutableLoading.value = LoadError("Erro ao carregar categorias: $message")
            }
        }
    }

    fun loadSeries(categoryId: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            mutableLoading.value =
                if (categoryId == "recentes" || categoryId == "all") LoadSuccess(emptyList()) else LoadingState

            val result = if (categoryId == "recentes") {
                repository.getRecentSeries(username, password)
            } else {
                repository.loadSeriesDetail(username, password, categoryId)
            }

            result.onSuccess { mutableLoading.value = LoadSuccess(it) }
            result.onError { message, _ ->
                mutableLoading.value = LoadError("Erro ao carregar canais: $message")
            }
        }
    }

    fun selectCategoryByName(categoryName: String) {
        _searchQuery.value = categoryName
        _selectedCategory.value = null

        val category =
            mutableCategories.value.firstOrNull { it.categoryName == categoryName }

        if (category != null) {
            selectedCategoryId = category.categoryId
            loadSeries(category.categoryId)
        } else {
            mutableLoading.value =
                LoadError("Categoria '$categoryName' não encontrada.")
        }
    }

}
