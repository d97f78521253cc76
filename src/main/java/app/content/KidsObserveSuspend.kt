/*
 * Renders the kids view model's UI state: Loading shows the spinner, and Loaded hides it and
 * installs a fresh non-series MovieAdapter with the current credentials.
 */
package app.content

import android.view.View
import com.cinema.app.ui.KidsActivity

internal suspend fun kidsObserveSuspend(activity: KidsActivity) {
    activity.viewModel.uiState.collect { state ->
        when (state) {
            is KidsLoading -> {
                activity.binding.progressLoading.visibility = View.VISIBLE
            }
            is KidsLoaded -> {
                activity.binding.progressLoading.visibility = View.GONE
                activity.binding.rvContent.adapter = MovieAdapter(
                    state.titles,
                    activity.currentUsername,
                    activity.currentPassword,
                    isSeries = false
                )
            }
            is KidsError -> {
                // An error only hides the spinner, leaving any previously installed adapter on
                // screen.
                activity.binding.progressLoading.visibility = View.GONE
            }
        }
    }
}
