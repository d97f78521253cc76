/*
 * Loads the home screen by checking account expiry, fetching live and series categories, and
 * building a featured row from the first live category's streams. It then publishes a success
 * state and starts per-category loading in the background. Each path through run ends by writing a
 * state to viewModel.mutableRecommendations, and the catch turns thrown exceptions into an error
 * state.
 */
package app.content

import androidx.lifecycle.viewModelScope
import com.cinema.app.model.VodStream
import com.cinema.app.util.AuthUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadContentCoroutine(
    private val viewModel: HomeScreenViewModel,
) {
    suspend fun run() {
        try {
            val context = viewModel.context
            // An expired account stops the load before any network call; a null context skips the
            // expiry check entirely.
            if (context != null && AuthUtils.checkExpirationAndLogout(context)) {
                viewModel.mutableRecommendations.value = HomeErrorState("Sua conta expirou.")
                return
            }

            val catalog = viewModel.repository
            val user = viewModel.username
            val pass = viewModel.password

            val channelCategoriesResult = catalog.loadLiveCategories(user, pass)
            val movieCategoriesResult = catalog.loadSeriesCategories(user, pass)

            // If either category request fails, a single error state is published and no partial
            // home screen is shown.
            if (!channelCategoriesResult.isSuccess || !movieCategoriesResult.isSuccess) {
                viewModel.mutableRecommendations.value =
                    HomeErrorState("Falha de comunicação com o painel.")
                return
            }

            val channelCategories = channelCategoriesResult.getOrNull() ?: emptyList()
            val movieCategories = movieCategoriesResult.getOrNull() ?: emptyList()
            // Live categories come first, then series categories; for example, 3 live and 2 series
            // give 5 entries in that order.
            viewModel.categoryList = channelCategories + movieCategories

            val recentChannels: List<VodStream>
            // Only the first live category feeds the featured row, and with no live categories the
            // row stays empty.
            if (channelCategories.isNotEmpty()) {
                val firstChannelCat = channelCategories.first()
                val recentChannelsResult =
                    catalog.loadMovies(user, pass, firstChannelCat.categoryId)
                // A failed stream request becomes an empty list through getOrNull, and distinct
                // drops items that compare equal.
                recentChannels = recentChannelsResult.getOrNull()
                    ?.asSequence()
                    ?.filter(StreamVisibilityFilter(viewModel, 0))
                    ?.distinct()
                    ?.toList() ?: emptyList()
            } else {
                recentChannels = emptyList()
            }

            viewModel.mutableRecommendations.value = HomeSuccess(
                movieCategories = channelCategories,
                seriesCategories = movieCategories,
                featuredContent = recentChannels,
                animeContent = emptyList(),
                categoryRows = emptyList()
            )

            // Background row loading starts only after the success state is set, and exceptions
            // inside it are not caught by this try.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                CategoryMoviesLoader(channelCategories, viewModel).load()
            }
        } catch (e: Exception) {
            viewModel.mutableRecommendations.value =
                HomeErrorState(e.message ?: "Erro desconhecido")
        }
    }
}
