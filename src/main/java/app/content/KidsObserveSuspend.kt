package app.content

import android.view.View
import com.cinema.app.ui.KidsActivity

internal suspend fun kidsObserveSuspend(activity: KidsActivity) {
    activity.viewModel.uiState.collect { state ->
        when (state) {
            is LoadingState2 -> {
                activity.binding.progressLoading.visibility = View.VISIBLE
            }
            is MoviesLoaded -> {
                activity.binding.progressLoading.visibility = View.GONE
                activity.binding.rvContent.adapter = MovieAdapter(
                    state.titles,
                    activity.currentUsername,
                    activity.currentPassword,
                    isSeries = false
                )
            }
            is ErrorResult2 -> {
                activity.binding.progressLoading.visibility = View.GONE
            }
        }
    }
}
