/*
 * Loads movies for the selected category in two passes: a first load gated by AccessChecker, then
 * a stream sync, after which ValidateCodeAction decides between loadSeries and an error.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadMoviesAction(
    private val viewModel: MoviesViewModel
) {
    suspend fun run() {
        // With no selected category, nothing is loaded or changed.
        val targetCat = viewModel.selectedCategoryId ?: return
        
        val isPremium = withContext(Dispatchers.IO) { AccessChecker(viewModel, targetCat)() }
        if (isPremium) {
            viewModel.loadSeries(targetCat)
        } else {
            viewModel.loadingState.value = MoviesSuccess(emptyList())
        }
        
        withContext(Dispatchers.IO) { viewModel.repository.syncStreams(viewModel.username, viewModel.password) }

        val premiumCheck = withContext(Dispatchers.IO) { ValidateCodeAction(viewModel, targetCat).run() }
        
        if (!premiumCheck) {
            viewModel.loadingState.value = MoviesError("Não foi possível carregar os filmes.")
        } else {
            viewModel.loadSeries(targetCat)
        }
    }
}
