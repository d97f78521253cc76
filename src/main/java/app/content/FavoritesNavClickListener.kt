/*
 * Opens the screen for a navigation tab from the favorites screen, passing on the activity's
 * username and password.
 */
package app.content

import android.view.View
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity

class FavoritesNavClickListener(
    private val activity: FavoritesActivity,
    private val tabIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (tabIndex) {
            0 -> activity.startActivity(SearchActivity.newIntent(activity, activity.username, activity.password))
            // Home and history finish the favorites screen. Search and profile open on top of it,
            // and any index other than 0 to 2 opens profile.
            1 -> {
                activity.startActivity(HomeActivity.newIntent(activity, activity.username, activity.password))
                activity.finish()
            }
            2 -> {
                activity.startActivity(HistoryActivity.newIntent(activity, activity.username, activity.password))
                activity.finish()
            }
            else -> activity.startActivity(ProfileActivity.newIntent(activity, activity.username, activity.password))
        }
    }
}
