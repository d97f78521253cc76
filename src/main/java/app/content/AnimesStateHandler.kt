/*
 * Routes values from three flows to an AnimesActivity, choosing the branch by the kind fixed at
 * construction: 0 for load states, 1 for the category title, any other value for the category
 * list. Each branch casts the value to the type it expects, so each handler must collect the flow
 * of the matching type. A success state starts an AnimesLoader in the activity's lifecycle scope
 * and keeps its job in pendingJob, so a newer result replaces an older load.
 */
package app.content

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cinema.app.model.Category
import com.cinema.app.ui.AnimeCategoryAdapter
import com.cinema.app.ui.AnimesActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AnimesStateHandler(
    private val animesActivity: AnimesActivity,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                when (val state = value as AnimesState) {
                    is AnimesLoading -> {
                        // The grid is hidden only while the list is still empty, so a refresh
                        // keeps the current items on screen during loading.
                        val isFirstLoad = animesActivity.animes.isEmpty()
                        if (isFirstLoad) {
                            animesActivity.loadingContainer.visibility = View.VISIBLE
                            animesActivity.rvAnimes.visibility = View.GONE
                        }
                        animesActivity.errorContainer.visibility = View.GONE
                    }
                    is MessageError -> {
                        animesActivity.loadingContainer.visibility = View.GONE
                        animesActivity.errorContainer.visibility = View.VISIBLE
                        animesActivity.rvAnimes.visibility = View.GONE
                        animesActivity.tvErrorMessage.text = state.message
                    }
                    is AnimesSuccess -> {
                        animesActivity.errorContainer.visibility = View.GONE
                        val animesToLoad = state.animes
                        // Cancelling the previous job first means only the newest result's load
                        // can finish and fill the list.
                        animesActivity.pendingJob?.cancel()
                        animesActivity.pendingJob = animesActivity.lifecycleScope.launch {
                            AnimesLoader(animesActivity, animesToLoad).load()
                        }
                    }
                }
            }
            1 -> (value as String?).let { title ->
                animesActivity.tvCategoryTitle.text = title ?: "Todos"
            }
            else -> (value as List<Category>).let { list ->
                val categoriesWithTodos = mutableListOf<Category>().apply {
                    add(Category("all", "Todos", 0))
                    addAll(list)
                }
                animesActivity.categoryAdapter = AnimeCategoryAdapter(categoriesWithTodos, AnimesItemHandler(animesActivity, 0))
                animesActivity.rvCategories.adapter = animesActivity.categoryAdapter
                animesActivity.rvCategories.post(AnimesFocusRunnable(animesActivity, 0))
            }
        }
    }
}
