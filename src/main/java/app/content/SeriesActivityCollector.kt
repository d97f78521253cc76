/*
 * Maps each categories load state onto the screen by choosing which of the progress bar, error
 * layout and category list is visible. Only a FinalPageFetched state passes data to the adapter.
 */
package app.content

import android.view.View
import com.cinema.app.ui.SeriesActivity

suspend fun SeriesActivity.collectSeriesCategories() {
        viewModel.seriesCategories.collect { state ->
            when (state) {
                is CategoriesLoadState.InitialLoading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.errorLayout.visibility = View.GONE
                    binding.categoriesRecyclerView.visibility = View.GONE
                }
                is CategoriesLoadState.FinalPageFetched -> {
                    binding.progressBar.visibility = View.GONE
                    binding.errorLayout.visibility = View.GONE
                    binding.categoriesRecyclerView.visibility = View.VISIBLE
                    // submitList replaces the adapter's current list with this state's data.
                    categoryAdapter.submitList(state.data)
                }
                is CategoriesLoadState.Error -> {
                    binding.progressBar.visibility = View.GONE
                    binding.categoriesRecyclerView.visibility = View.GONE
                    binding.errorLayout.visibility = View.VISIBLE
                    // The error layout shows the message carried by the state.
                    binding.errorText.text = state.message
                }
                else -> {
                    // Any other state hides the spinner and shows the list as it is. It neither
                    // hides the error layout nor submits new data.
                    binding.progressBar.visibility = View.GONE
                    binding.categoriesRecyclerView.visibility = View.VISIBLE
                }
            }
        }
    }
