/*
 * Click handler for SeriesDetailsActivity, with its action fixed by the position passed in.
 * Positions 0 to 4 open search, home, favorites, profile and history with the activity's
 * credentials; only home also finishes the details screen. Position 5 plays the first loaded
 * episode, and any other position toggles the series as a favorite.
 */
package app.content

import android.view.View
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.ui.SeriesDetailsActivity
import com.cinema.app.util.FavoritesManager

class SeriesDetailsClickListener(
    private val activity: SeriesDetailsActivity,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (position) {
            0 -> activity.startActivity(
                SearchActivity.newIntent(
                    activity, activity.username, activity.password
                )
            )
            1 -> {
                activity.startActivity(
                    HomeActivity.newIntent(
                        activity, activity.username, activity.password
                    )
                )
                activity.finish()
            }
            2 -> activity.startActivity(
                FavoritesActivity.newIntent(
                    activity, activity.username, activity.password
                )
            )
            3 -> activity.startActivity(
                ProfileActivity.newIntent(
                    activity, activity.username, activity.password
                )
            )

            4 -> activity.startActivity(
                HistoryActivity.newIntent(
                    activity, activity.username, activity.password
                )
            )

            5 -> {
                // Reads the current value of the episodes flow; when no episodes are loaded yet,
                // the click does nothing.
                val episodes = activity.viewModel.episodesFlow.value
                if (episodes.isNotEmpty()) {
                    activity.playEpisode(episodes.first())
                }
            }

            else -> activity.series?.let { series ->
                activity.isFavorite = !activity.isFavorite
                // The flag is flipped first, so true here means the series has just become a
                // favorite and is saved, while false removes it by seriesId. When series is null,
                // nothing is toggled.
                if (activity.isFavorite) {
                    FavoritesManager.addSeriesFavorite(activity, series)
                } else {
                    FavoritesManager.removeSeriesFavorite(activity, series.seriesId)
                }
                activity.updateFavoriteButton()
            }
        }
    }
}
