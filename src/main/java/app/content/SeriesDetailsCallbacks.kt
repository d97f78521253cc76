package app.content

import com.cinema.app.ui.ActorFilmographyActivity
import com.cinema.app.model.Episode
import com.cinema.app.ui.SeriesDetailsActivity

/**
 * Callbacks of SeriesDetailsActivity: kind 0 plays the tapped episode,
 * any other kind opens the filmography of the tapped actor.
 */
class SeriesDetailsCallbacks(
    private val activity: SeriesDetailsActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.playEpisode(value as Episode)
            else -> activity.startActivity(
                ActorFilmographyActivity.createIntent(activity, value as String, activity.username, activity.password)
            )
        }
    }
}
