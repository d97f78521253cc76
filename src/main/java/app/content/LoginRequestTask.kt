/*
 * Loads live categories with the view model's stored credentials and returns the repository's
 * Result.
 */
package app.content

class LoginRequestTask(
    private val viewModel: LiveCategoriesViewModel
    ) {
        suspend fun invoke(): Result<Any?> {
            return viewModel.repository.loadLiveCategories(viewModel.username, viewModel.password)
        }
    }
