/*
 * Collects the view model's search results and, on each emitted list, hides the spinner, shows the
 * list and installs a new MovieAdapter.
 */
package app.content

import android.view.View
import com.cinema.app.ui.AnimesActivity

internal suspend fun animesObserveSuspend(activity: AnimesActivity) {
    activity.viewModel.searchQueryFlow.collect { animes ->
        activity.binding.progressLoading.visibility = View.GONE
        activity.binding.rvContent.visibility = View.VISIBLE
        activity.binding.rvContent.adapter =
            MovieAdapter(animes, activity.currentUsername, activity.currentPassword)
    }
}
