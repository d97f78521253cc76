/*
 * Handles a click on a list item in the details screen, with kind selecting the meaning. Kind 0
 * takes the item as an actor name String, and any other kind as a VodStream; an item of the wrong
 * type throws ClassCastException.
 */
package app.content

import com.cinema.app.model.VodStream
import com.cinema.app.ui.ActorFilmographyActivity
import com.cinema.app.ui.DetailsActivity

class ItemClickHandler(
    private val activity: DetailsActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val actorName = item as String
                val intent = ActorFilmographyActivity.Companion.createIntent(activity, actorName, activity.username, activity.password)
                activity.startActivity(intent)
            }
            else -> {
                val similar = item as VodStream
                val detailsIntent = DetailsActivity.Companion.newIntent(activity, similar, activity.username, activity.password)
                activity.startActivity(detailsIntent)
                // Finishing replaces the current details screen with the new one instead of
                // stacking them.
                activity.finish()
            }
        }
    }
}
