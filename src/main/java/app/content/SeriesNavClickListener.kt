/*
 * Navigation click handler for SeriesActivity, with its target fixed by tabIndex. Every branch
 * first locks the AdultContentLock session, so the adult-content session is locked again whenever
 * the user leaves this screen through the bar. Tabs 0 to 3 open search, home, favorites and
 * profile with the current credentials, and any other index opens history; only home finishes
 * SeriesActivity.
 */
package app.content

import android.view.View
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.ui.SeriesActivity
import com.cinema.app.util.AdultContentLock

class SeriesNavClickListener(
    val activity: SeriesActivity,
    val tabIndex: Int
) : View.OnClickListener {
    /**
     * v may be null and is not used.
     */
    override fun onClick(v: View?) {
        when (tabIndex) {
            0 -> {
                AdultContentLock.lockSession()
                activity.startActivity(SearchActivity.newIntent(activity, activity.username, activity.password))
            }
            1 -> {
                AdultContentLock.lockSession()
                activity.startActivity(HomeActivity.newIntent(activity, activity.username, activity.password))
                activity.finish()
            }
            2 -> {
                AdultContentLock.lockSession()
                activity.startActivity(FavoritesActivity.newIntent(activity, activity.username, activity.password))
            }
            3 -> {
                AdultContentLock.lockSession()
                activity.startActivity(ProfileActivity.newIntent(activity, activity.username, activity.password))
            }
            else -> {
                AdultContentLock.lockSession()
                activity.startActivity(HistoryActivity.newIntent(activity, activity.username, activity.password))
            }
        }
    }
}
