/*
 * Handles a click by starting the screen chosen by the index fixed at construction, and passes the
 * kids activity's username and password to that screen.
 */
package app.content

import android.view.View
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.KidsActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity

internal class KidsNavClickListener(
    private val activity: KidsActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 opens search, 2 favorites and 3 profile; any other value, including negatives,
        // opens history.
        when (index) {
            0 -> activity.startActivity(SearchActivity.newIntent(activity, activity.username, activity.password))
            1 -> {
                activity.startActivity(HomeActivity.newIntent(activity, activity.username, activity.password))
                // Only index 1, which opens home, also finishes this activity, so going back from
                // home does not return here; the other screens open on top of it.
                activity.finish()
            }
            2 -> activity.startActivity(FavoritesActivity.newIntent(activity, activity.username, activity.password))
            3 -> activity.startActivity(ProfileActivity.newIntent(activity, activity.username, activity.password))
            else -> activity.startActivity(HistoryActivity.newIntent(activity, activity.username, activity.password))
        }
    }
}
