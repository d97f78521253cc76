package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadMoviesAction(
    private val viewModel: ContentViewModel2
) {
    suspend fun run() {
        val targetCat = viewModel.selectedCategoryId
        
        val isPremium = withContext(Dispatchers.IO) { AccessChecker(viewModel, targetCat) }
        if (isPremium) {
            viewModel.loadSeries(targetCat)
        } else {
            viewModel.loadingState.value = LoadingState.Empty
        }
        
        withContext(Dispatchers.IO) { RefreshLambda(viewModel) }

        val premiumCheck = withContext(Dispatchers.IO) { ValidateCodeAction(viewModel, targetCat) }
        
        if (!premiumCheck) {
            viewModel.loadingState.value = LoadingState.Error("Não foi possível carregar os filmes.")
        } else {
            viewModel.loadSeries(targetCat)
        }
    }
}
