/*
 * Holds the Home screen's state and category names and starts its loads at construction.
 * loadCategories runs StartLoadCoroutine in viewModelScope, and FetchBannersAction runs on the IO
 * dispatcher. isAdultStream flags a stream whose name has adult keywords, or whose category,
 * looked up in the given list, is adult.
 */
package app.content

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.series.ContentRepository
import com.cinema.app.model.Category
import com.cinema.app.model.VodStream
import com.cinema.app.util.AdultContentLock

class HomeScreenViewModel(
    val repository: ContentRepository, val username: String, val password: String,
    val context: Context?
) : androidx.lifecycle.ViewModel() {
    val mutableRecommendations = MutableStateFlow<HomeState>(HomeLoadingState); val homeState = mutableRecommendations.asStateFlow()

    init { MutableStateFlow(HomeSection.RECOMMENDATIONS) }

    val mutableCategories = MutableStateFlow(emptyList<String>()); val categories = mutableCategories.asStateFlow()
    var categoryList = emptyList<Category>()

    /**
     * Init blocks and property initialisers run in declaration order, so this block runs after
     * mutableCategories and categoryList exist. If it were moved above them, the launched work
     * could see those fields uninitialised.
     */
    init { loadCategories(); viewModelScope.launch(Dispatchers.IO) { FetchBannersAction(this@HomeScreenViewModel).run() } }

    fun loadCategories() { viewModelScope.launch { StartLoadCoroutine(this@HomeScreenViewModel).run() } }

    companion object
}

/**
 * A null name is checked as an empty name, and a stream whose category is not in cats passes the
 * category part as false.
 */
fun HomeScreenViewModel.Companion.isAdultStream(vm: HomeScreenViewModel, s: VodStream, cats: List<Category>) = AdultContentLock.hasAdultKeywords(s.name ?: "") || cats.find { it.categoryId == s.categoryId }?.let { AdultContentLock.isAdultCategory(it.categoryName) } ?: false
