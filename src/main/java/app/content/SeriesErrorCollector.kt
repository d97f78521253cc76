/*
 * Each non-null selected category shows loading and loads that category's series with the
 * activity's credentials.
 */
package app.content

import com.cinema.app.ui.SeriesActivity

suspend fun SeriesActivity.collectSelectedCategory() {
        viewModel.selectedCategory.collect { category ->
            if (category != null) {
                showLoading()
                viewModel.loadSeries(username, password, category.id)
            }
        }
    }
