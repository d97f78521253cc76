/*
 * Resets the view model's catalog state by clearing the selection, rebuilding categories from the
 * title list and defaulting the search query.
 */
package app.content

import com.cinema.app.model.Category

class CatalogInitCoroutine(private val viewModel: AnimesViewModel) {
    operator fun invoke() {
        viewModel.selectedCategoryState.value = null
        viewModel.categoryListState.value = AnimesViewModel.ANIME_TITLES.mapIndexed { _, title -> Category(categoryId = "custom_$title", categoryName = title, parentId = 0) }
        if (viewModel.searchQueryState.value == null) {
            viewModel.searchQueryState.value = "Todos"
        }
    }
}
