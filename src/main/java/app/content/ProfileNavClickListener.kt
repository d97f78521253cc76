/*
 * Routes a profile-screen tab click to another screen, passing the activity's username and
 * password to each target's newIntent. Tab 0 opens search, 1 home and 2 favorites, and any other
 * value opens history.
 */
package app.content

import android.view.View
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity

class ProfileNavClickListener(
    val activity: ProfileActivity,
    val tab: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The tab is fixed when the listener is built, so each destination needs its own listener
        // instance.
        when (tab) {
            // Search is started without finishing, so the profile screen stays on the back stack
            // and Back returns to it.
            0 -> {
                // BUSCA
                activity.startActivity(
                    SearchActivity.Companion.newIntent(
                        activity,
                        activity.username,
                        activity.password
                    )
                )
            }

            1 -> {
                // HOME
                activity.startActivity(
                    HomeActivity.Companion.newIntent(
                        activity,
                        activity.username,
                        activity.password
                    )
                )
                // Finishing here and in the other branches replaces the profile screen rather than
                // stacking on it.
                activity.finish()
            }

            2 -> {
                // FAVORITOS
                activity.startActivity(
                    FavoritesActivity.Companion.newIntent(
                        activity,
                        activity.username,
                        activity.password
                    )
                )
                activity.finish()
            }

            else -> {
                // HISTÓRICO
                activity.startActivity(
                    HistoryActivity.Companion.newIntent(
                        activity,
                        activity.username,
                        activity.password
                    )
                )
                activity.finish()
            }
        }
    }
}
