package app.content

import android.view.View
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.ProfileSelectionActivity

// Profile sidebar button on the account page: opens the choice of local profiles.
class IndexedClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = v.context as? ProfileActivity ?: return
        activity.startActivity(ProfileSelectionActivity.newIntent(activity, activity.username, activity.password))
    }
}
