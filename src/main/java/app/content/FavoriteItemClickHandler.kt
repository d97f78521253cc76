package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.FavoritesActivity
import navigation.ActivityCompanion

// kind 0 opens a movie's details, any other value a series' details.
class FavoriteItemClickHandler(
    private val activity: FavoritesActivity,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val intent = ActivityCompanion.createDetailsIntent(
                    activity,
                    item as VodStream,
                    activity.username,
                    activity.password
                )
                activity.startActivity(intent)
            }
            else -> {
                val intent = ActivityCompanion.createSeriesDetailsIntent(
                    activity,
                    item as Series,
                    activity.username,
                    activity.password
                )
                activity.startActivity(intent)
            }
        }
    }
}
