/*
 * Handles clicks on the details screen, with one listener per control, told apart by the index it
 * is built with. Indices 0 to 4 open other screens and pass on the activity's username and
 * password; index 1 also closes the details screen. Index 5 records the activity's stream in watch
 * history and then opens the player. Any other index flips the activity's isFavorite flag and
 * updates the stored favorites to match.
 */
package app.content

import android.view.View
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.PlayerActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.util.FavoritesManager
import com.cinema.app.util.WatchHistoryManager

class DetailsClickListener(
    private val activity: DetailsActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> activity.startActivity(SearchActivity.newIntent(activity, activity.username, activity.password))
            1 -> {
                activity.startActivity(HomeActivity.newIntent(activity, activity.username, activity.password))
                // Finishing takes the details screen off the back stack, so Back from home does
                // not return to it.
                activity.finish()
            }
            2 -> activity.startActivity(FavoritesActivity.newIntent(activity, activity.username, activity.password))
            3 -> activity.startActivity(ProfileActivity.newIntent(activity, activity.username, activity.password))
            4 -> activity.startActivity(HistoryActivity.newIntent(activity, activity.username, activity.password))
            5 -> {
                // When stream is null the click does nothing and the player does not open.
                activity.stream?.let { vodStream ->
                    WatchHistoryManager.addMovieToHistory(activity, vodStream)
                    // The history entry is written before the player starts, even if playback
                    // later fails.
                    activity.startActivity(PlayerActivity.createIntent(activity, vodStream.streamId, activity.username, activity.password, vodStream.name, vodStream.containerExtension))
                }
            }
            else -> {
                activity.stream?.let { vodStream ->
                    activity.isFavorite = !activity.isFavorite
                    if (activity.isFavorite) {
                        FavoritesManager.addFavorite(activity, vodStream)
                    } else {
                        // Removal goes by streamId alone.
                        FavoritesManager.removeFavorite(activity, vodStream.streamId)
                    }
                    // Redrawn only after the favorites store has been changed.
                    activity.updateFavoriteButton()
                }
            }
        }
    }
}
