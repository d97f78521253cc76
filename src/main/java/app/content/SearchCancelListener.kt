/*
 * Restores category state when a dialog is cancelled: on the movies screen for kind 0 and on the
 * series screen for any other kind. If a category was pending, it becomes the selected category
 * again and is reselected by name. Then the error state is cleared and the pending category is
 * dropped.
 */
package app.content

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.ui.SeriesActivity

class SearchCancelListener(
    private val activity: AppCompatActivity,
    private val kind: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is given any activity other than
                // MoviesActivity.
                val moviesActivity = activity as MoviesActivity
                val viewModel = moviesActivity.viewModel
                val pending = viewModel.pendingCategory
                if (pending != null) {
                    viewModel._selectedCategoryState.value = pending
                    viewModel.selectCategoryByName(pending)
                }
                viewModel._errorState.value = null
                viewModel.pendingCategory = null
            }
            else -> {
                val seriesActivity = activity as SeriesActivity
                val viewModel = seriesActivity.viewModel
                val pending = viewModel.pendingCategory
                if (pending != null) {
                    viewModel._selectedCategoryState.value = pending
                    viewModel.selectCategoryByName(pending)
                }
                viewModel._errorState.value = null
                viewModel.pendingCategory = null
            }
        }
    }
}
