/*
 * Reacts to a clicked item on the animes screen, with the action chosen by kind. Kind 0 casts the
 * item to a Category and launches a category selection on the activity's view model. Any other
 * kind casts it to a VodStream and opens a details screen, passing the activity's username and
 * password.
 */
package app.content

import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.AnimesActivity
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.SeriesDetailsActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AnimesItemHandler(
    private val activity: AnimesActivity,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val category = item as Category
                val viewModel = activity.viewModel
                val categoryName = category.categoryName
                // Cancels any selection still running, so only the latest click goes on.
                viewModel.pendingJob?.cancel()
                viewModel.pendingJob = viewModel.viewModelScope.launch {
                    CategorySelectAction(viewModel, categoryName).run(this)
                }
            }
            else -> {
                val stream = item as VodStream
                // If a Series is stored under the stream id, series details open. A missing entry
                // or one of another type falls back to DetailsActivity.
                val series = activity.filterState[stream.streamId] as? Series
                if (series != null) {
                    activity.startActivity(SeriesDetailsActivity.newIntent(activity, series, activity.username, activity.password))
                } else {
                    activity.startActivity(DetailsActivity.newIntent(activity, stream, activity.username, activity.password))
                }
            }
        }
    }
}
