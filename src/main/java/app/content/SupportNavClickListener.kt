/*
 * Navigation click handler for SupportActivity, choosing its target from the clickAction fixed at
 * construction. Action 0 opens search, 1 home and 2 favorites. There is no history entry, and the
 * adult-content session is not locked here.
 */
package app.content

import android.view.View
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity
import com.cinema.app.ui.SupportActivity

class SupportNavClickListener(
   private val activity: SupportActivity,
   private val clickAction: Int
) : View.OnClickListener {
   /**
    * Each target screen gets the current username and password.
    */
   override fun onClick(v: View) {
      // Any value outside 0 to 2, negatives included, opens profile.
      when (clickAction) {
         0 -> activity.startActivity(
            SearchActivity.Companion.newIntent(activity, activity.username, activity.password)
         )
         // Only Home finishes this activity, removing it from the back stack.
         1 -> {  // Home
            activity.startActivity(HomeActivity.Companion.newIntent(activity, activity.username, activity.password))
            activity.finish()
         }
         2 -> activity.startActivity(FavoritesActivity.Companion.newIntent(activity, activity.username, activity.password))
         else -> activity.startActivity(ProfileActivity.Companion.newIntent(activity, activity.username, activity.password))
      }
   }
}
