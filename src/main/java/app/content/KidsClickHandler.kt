/*
 * Handles item clicks on the kids screen. Kind 0 treats the item as a category and restarts
 * loading for it. Any other kind treats the item as a stream and opens series or movie details.
 */
package app.content

import androidx.lifecycle.viewModelScope
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.KidsActivity
import com.cinema.app.ui.SeriesDetailsActivity
import kotlinx.coroutines.launch

class KidsClickHandler(private val activity: KidsActivity, private val kind: Int) : Function1<Any, Unit> {
    public override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val category: Category = item as Category
                val viewModel: KidsViewModel = activity.viewModel
                val categoryName: String = category.categoryName
                // Cancels any load still held in loadJob before launching one for the newly
                // clicked category name.
                viewModel.loadJob?.cancel(null)
                // The launched block receives the view model and the category name, and it runs in
                // viewModelScope, so it ends when the view model is cleared.
                viewModel.viewModelScope.launch(block = LoadCategoriesSuspend(viewModel, categoryName))
            }

            else -> {
                val stream: VodStream = item as VodStream
                // ItemsConverter caches series under their offset ids, so a hit opens series
                // details and a miss opens movie details.
                val series: Series? = activity.movieCache[stream.streamId]
                if (series != null) {
                    activity.startActivity(SeriesDetailsActivity.newIntent(activity, series, activity.username, activity.password))
                } else {
                    activity.startActivity(DetailsActivity.newIntent(activity, stream, activity.username, activity.password))
                }
            }
        }
    }
}
