/*
 * Click handler for one entry of the SearchActivity navigation, chosen by the tabIndex given at
 * construction. Each screen tab passes the activity's own username and password to the new screen.
 * It then finishes SearchActivity, so going back does not return to search. The index is fixed
 * when the listener is made, and the view that was clicked is never consulted.
 */
package app.content

import android.view.View

import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity

/**
 * Listener de cliques da navegação em [SearchActivity]: os índices 0 a 3
 * abrem Home, Favoritos, Histórico e Perfil; os demais chamam
 * [SearchActivity.performSearch].
 */
class SearchNavClickListener(
    private val activity: SearchActivity,
    private val tabIndex: Int
) : View.OnClickListener {
    /**
     * The v argument is ignored; for example, a listener built with index 4 always searches,
     * whatever view it is attached to.
     */
    override fun onClick(v: View) {
        when (tabIndex) {
            0 -> {
                activity.startActivity(
                    HomeActivity.newIntent(activity, activity.username, activity.password)
                )
                activity.finish()
            }
            1 -> {
                activity.startActivity(
                    FavoritesActivity.newIntent(activity, activity.username, activity.password)
                )
                activity.finish()
            }
            2 -> {
                activity.startActivity(
                    HistoryActivity.newIntent(activity, activity.username, activity.password)
                )
                activity.finish()
            }
            3 -> {
                activity.startActivity(
                    ProfileActivity.newIntent(activity, activity.username, activity.password)
                )
                activity.finish()
            }
            else -> activity.performSearch()
        }
    }
}
