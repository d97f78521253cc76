/*
 * Collects the view model's loading flow and, for each emitted list, hides the spinner, shows the
 * list and installs a fresh MovieAdapter.
 */
package app.content

import android.view.View
import com.cinema.app.ui.MoviesActivity

internal suspend fun moviesObserveSuspend(activity: MoviesActivity) {
    activity.viewModel.loading.collect { movies ->
        activity.binding.progressLoading.visibility = View.GONE
        activity.binding.rvContent.visibility = View.VISIBLE
        activity.binding.rvContent.adapter =
            MovieAdapter(movies, activity.currentUsername, activity.currentPassword)
    }
}
