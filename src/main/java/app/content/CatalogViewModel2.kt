package app.content

import android.content.Context
import kotlinx.coroutines.Dispatchers
import app.flow.ReadOnlyStateFlow
import app.flow.StateFactory
import app.series.ContentRepository
import com.cinema.app.model.Category
import com.cinema.app.model.VodStream
import com.cinema.app.util.AdultContentLock

class CatalogViewModel2(
    val repository: ContentRepository, val username: String, val password: String,
    val context: Context?
) : androidx.lifecycle.ViewModel() {
    val mutableRecommendations = StateFactory.create<HomeState>(HomeLoadingState); val homeState = ReadOnlyStateFlow(mutableRecommendations)

    init { StateFactory.create(HomeSection.RECOMMENDATIONS) }

    val mutableCategories = StateFactory.create(emptyList<String>()); val categories = ReadOnlyStateFlow(mutableCategories)
    var categoryList = emptyList<Category>()

    init { loadCategories(); androidx.leanback.widget.l1_2.D(androidx.core.view.t_2.c0(this), Dispatchers.IO, 0, { FetchBannersAction(this@CatalogViewModel2).run() }, 2) }

    fun loadCategories() { androidx.leanback.widget.l1_2.D(androidx.core.view.t_2.c0(this), null, 0, { StartLoadCoroutine(this@CatalogViewModel2).run() }, 3) }

    companion object
}

fun CatalogViewModel2.Companion.isAdultStream(vm: CatalogViewModel2, s: VodStream, cats: List<Category>) = AdultContentLock.hasAdultKeywords(s.name ?: "") || cats.find { it.categoryId == s.categoryId }?.let { AdultContentLock.isAdultCategory(it.categoryName) } ?: false
