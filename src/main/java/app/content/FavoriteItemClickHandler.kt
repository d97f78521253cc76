/*
 * Turns a tapped favorite into a details screen launch, passing the item together with the
 * activity's username and password.
 */
package app.content

import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.cinema.app.ui.DetailsActivity
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.SeriesDetailsActivity

// kind 0 opens a movie's details, any other value a series' details.
class FavoriteItemClickHandler(
    private val activity: FavoritesActivity,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                // When kind is 0, the item must be a VodStream, or the cast throws
                // ClassCastException.
                val intent = DetailsActivity.newIntent(
                    activity,
                    item as VodStream,
                    activity.username,
                    activity.password
                )
                activity.startActivity(intent)
            }
            else -> {
                // For every other kind, the item must be a Series, or the cast throws
                // ClassCastException.
                val intent = SeriesDetailsActivity.newIntent(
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
