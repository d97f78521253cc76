/*
 * Sends a navigation tap from the movies screen to the screen picked by index, passing the stored
 * username and password to each intent.
 */
package app.content

import android.view.View
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.util.AdultContentLock

class MoviesNavListener(val activity: MoviesActivity, val index: Int) : View.OnClickListener {
    /**
     * The adult-content session is locked before every move. Only index 1 (home) finishes this
     * screen; the other targets open on top of it.
     */
    override fun onClick(v: View) { AdultContentLock.lockSession(); activity.startActivity(when (index) { 0 -> SearchActivity.newIntent(activity, activity.username, activity.password); 1 -> HomeActivity.newIntent(activity, activity.username, activity.password); 2 -> FavoritesActivity.newIntent(activity, activity.username, activity.password); 3 -> ProfileActivity.newIntent(activity, activity.username, activity.password); else -> HistoryActivity.newIntent(activity, activity.username, activity.password) }); if (index == 1) activity.finish() }
}
