package app.content

import android.view.View
import android.widget.TextView
import com.cinema.app.model.Category
import com.cinema.app.ui.SeriesActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

// Names the older Series variants (LoadSeriesCoroutine2, collectSeriesCategories, collectSelectedCategory) use
typealias SeriesLoadingState = LoadingState

sealed class CategoriesLoadState {
    object InitialLoading : CategoriesLoadState()
    data class FinalPageFetched(val data: List<Category>) : CategoriesLoadState()
    data class Error(val message: String) : CategoriesLoadState()
}

// The series categories as CategoriesLoader leaves them: its error text, or the list once it is there
val SeriesViewModel.seriesCategories get() = categoriesList.combine(detailState) { list, error ->
    when {
        error != null -> CategoriesLoadState.Error(error)
        list.isEmpty() -> CategoriesLoadState.InitialLoading
        else -> CategoriesLoadState.FinalPageFetched(list)
    }
}

val SeriesViewModel.selectedCategory get() = selectedCategoryFlow.map { name -> categoriesList.value.find { it.categoryName == name } }
val Category.id get() = categoryId
// The view model loads with the account it was built with
fun SeriesViewModel.loadSeries(username: String, password: String, categoryId: String) = loadCategory(categoryId)

class SeriesViews(val progressBar: View, val errorLayout: View, val categoriesRecyclerView: View, val errorText: TextView)

val SeriesActivity.binding get() = SeriesViews(loadingContainer, errorContainer, rvCategories, tvErrorMessage)
val SeriesActivity.categoryAdapter get() = SeriesCategoryList(this)
suspend fun SeriesActivity.showLoading() = SeriesStateCollector(this, 0).emit(LoadingState)

// The category sidebar, filled as the category list collector fills it
class SeriesCategoryList(private val activity: SeriesActivity) {
    suspend fun submitList(categories: List<Category>) = SeriesStateCollector(activity, 2).emit(categories)
}
