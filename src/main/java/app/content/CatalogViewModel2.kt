package app.content

import android.content.Context
import app.coroutines.AppDispatchers
import app.flow.ReadOnlyStateFlow
import app.flow.StateFactory
import app.series.ContentRepository
import com.cinema.app.model.Category
import com.cinema.app.model.VodStream
import com.cinema.app.util.AdultContentLock

class CatalogViewModel(
    val repository: ContentRepository, val username: String, val password: String,
    val appContext: Context?
) : androidx.lifecycle.x0_2() {
    val _recs = StateFactory.create(HomeLoadingState.LOADING); val recommendations = ReadOnlyStateFlow(_recs)

    init { StateFactory.create(HomeSection.RECOMMENDATIONS) }

    val _cats = StateFactory.create(emptyList<Category>()); val categories = ReadOnlyStateFlow(_cats)
    var movs = emptyList<VodStream>()

    init { androidx.leanback.widget.l1_2.D(androidx.core.view.t_2.c0(this), null, 0, Loads(this, null), 3); androidx.leanback.widget.l1_2.D(androidx.core.view.t_2.c0(this), AppDispatchers.io, 0, Block(this, null), 2) }
}

fun CatalogViewModel.isAdultStream(s: VodStream, cats: List<Category>) = AdultContentLock.hasAdultKeywords(s.name ?: "") || cats.find { it.categoryId == s.categoryId }?.let { AdultContentLock.isAdultCategory(it.categoryName) } ?: false
