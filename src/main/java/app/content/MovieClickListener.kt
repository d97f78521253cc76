/*
 * Handles a click on a movie shown in HomeActivity. Kind 0 opens DetailsActivity for the movie.
 * Any other kind records the movie in watch history, then opens PlayerActivity with its stream id,
 * name and container extension. Both branches pass the activity's stored username and password,
 * and both do nothing once the activity is destroyed.
 */
package app.content

import android.view.View
import com.cinema.app.model.VodStream
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.PlayerActivity
import com.cinema.app.util.WatchHistoryManager

internal class MovieClickListener(
    private val activity: HomeActivity,
    private val movie: VodStream,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                if (!activity.destroyed) {
                    val intent =
                        DetailsActivity.newIntent(
                            activity,
                            movie,
                            activity.username,
                            activity.password,
                        )
                    activity.startActivity(intent)
                }
            }
            else -> {
                if (!activity.destroyed) {
                    // The history entry is written at click time, before the player intent is
                    // built.
                    WatchHistoryManager
                        .addMovieToHistory(activity, movie)
                    val intent =
                        PlayerActivity.createIntent(
                            activity,
                            movie.streamId,
                            activity.username,
                            activity.password,
                            movie.name,
                            movie.containerExtension,
                        )
                    activity.startActivity(intent)
                }
            }
        }
    }
}
