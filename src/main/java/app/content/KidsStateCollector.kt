/*
 * Receives values from KidsActivity flows and applies them to its views, with kind fixed per
 * instance to choose how each value is read. Kind 0 maps loading, error and loaded states onto the
 * loading, error and list containers. Kind 1 sets the category title. Any other kind rebuilds the
 * category list and posts KidsScrollRunnable to the category RecyclerView.
 */
package app.content

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cinema.app.model.Category
import com.cinema.app.ui.KidsActivity
import com.cinema.app.ui.KidsCategoryAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// kind selects which flow of KidsActivity this collector handles
class KidsStateCollector(
    private val activity: KidsActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    private val allString        get() = "Todos"

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as KidsUiState
                when (state) {
                    is KidsLoading -> {
                        // The spinner replaces the list only on first load; when movies already
                        // exist they stay visible during a reload.
                        if (activity.movies.isEmpty()) {
                            activity.loadingContainer.visibility = View.VISIBLE
                            activity.rvKids.visibility = View.GONE
                        }
                        activity.errorContainer.visibility = View.GONE
                    }
                    is KidsError -> {
                        activity.loadingContainer.visibility = View.GONE
                        activity.errorContainer.visibility = View.VISIBLE
                        activity.rvKids.visibility = View.GONE
                        activity.tvErrorMessage.text = state.message
                    }
                    is KidsLoaded -> {
                        activity.errorContainer.visibility = View.GONE
                        val items = state.content
                        // The previous loadJob is cancelled before a new one starts, so an older
                        // load cannot keep running after a newer result arrives.
                        activity.loadJob?.cancel()
                        activity.loadJob = activity.lifecycleScope.launch {
                            KidsLoadAction(activity, items).load()
                        }
                    }
                }
            }
            1 -> {
                val category = value as String?
                activity.tvCategoryTitle.text = category ?: allString
            }
            else -> {
                val catList = value as List<Category>
                val cats = ArrayList<Category>()
                cats.add(Category("all", allString, 0))
                cats.addAll(catList)

                activity.categoryAdapter = KidsCategoryAdapter(cats, KidsClickHandler(activity, 0))
                activity.rvCategories.adapter = activity.categoryAdapter

                activity.rvCategories.post(KidsScrollRunnable(activity, 0))
            }
        }
    }

}
