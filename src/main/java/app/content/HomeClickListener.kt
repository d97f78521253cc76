/*
 * Handles clicks on the home screen, with one listener per control, told apart by the index it is
 * built with. Indices 0 to 7 open another screen and pass on the activity's username and password.
 * Unlike the details listener, it never finishes the current activity, so home stays on the back
 * stack.
 */
package app.content

import android.view.View
import com.cinema.app.ui.AnimesActivity
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.KidsActivity
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.ui.SeriesActivity

class HomeClickListener(
    private val activity: HomeActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any index outside 0 to 7, such as 8 or -1, opens no screen and reloads categories
        // through the activity's view model instead.
        when (index) {
            0 -> activity.startActivity(SearchActivity.newIntent(activity, activity.username, activity.password))
            1 -> activity.startActivity(FavoritesActivity.newIntent(activity, activity.username, activity.password))
            2 -> activity.startActivity(ProfileActivity.newIntent(activity, activity.username, activity.password))
            3 -> activity.startActivity(HistoryActivity.newIntent(activity, activity.username, activity.password))
            // Indices 4 to 7 build their intents with createIntent, not newIntent.
            4 -> activity.startActivity(MoviesActivity.createIntent(activity, activity.username, activity.password))
            5 -> activity.startActivity(SeriesActivity.createIntent(activity, activity.username, activity.password))
            6 -> activity.startActivity(AnimesActivity.createIntent(activity, activity.username, activity.password))
            7 -> activity.startActivity(KidsActivity.createIntent(activity, activity.username, activity.password))
            else -> activity.viewModel.loadCategories()
        }
    }
}
