/*
 * Refreshes the series screen for the selected category and returns at once if none is selected.
 * An IO check comes first, then a data refresh, then a second check, and the category state is set
 * after each check.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSeriesCoroutine2(
    private val viewModel: SeriesViewModel,
) {
    suspend fun run() {
        val categoryId = viewModel.selectedCategoryId ?: return

        // A failed first check only shows loading, while the error state comes from the second
        // check.
        if (withContext(Dispatchers.IO) { CheckActivationAction(viewModel, categoryId).run() }) {
            viewModel.loadCategory(categoryId)
        } else {
            viewModel.categoriesState.value = SeriesLoadingState
        }

        withContext(Dispatchers.IO) { DataRefresher(viewModel)() }

        if (withContext(Dispatchers.IO) { FavoriteToggleAction(viewModel, categoryId).run() }) {
            viewModel.loadCategory(categoryId)
        } else {
            viewModel.categoriesState.value =
                ErrorState("Não foi possível carregar as séries.")
        }
    }
}
