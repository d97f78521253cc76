/*
 * A single listener class serves the history screen's navigation buttons and its clear-history
 * button, and kind chooses the action. Kinds 0 to 3 open home, search, favorites or profile with
 * the same credentials. Any other kind opens a confirmation dialog.
 */
package app.content

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cinema.app.R
import com.cinema.app.ui.FavoritesActivity
import com.cinema.app.ui.HistoryActivity
import com.cinema.app.ui.HomeActivity
import com.cinema.app.ui.ProfileActivity
import com.cinema.app.ui.SearchActivity

class HistoryNavClickListener(private val activity: HistoryActivity, private val kind: Int) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Finishing removes the history screen, so Back does not return to it. Kinds 1 to
                // 3 do the same.
                activity.startActivity(HomeActivity.newIntent(activity, activity.username, activity.password))
                activity.finish()
            }

            1 -> {
                activity.startActivity(SearchActivity.newIntent(activity, activity.username, activity.password))
                activity.finish()
            }

            2 -> {
                activity.startActivity(FavoritesActivity.newIntent(activity, activity.username, activity.password))
                activity.finish()
            }

            3 -> {
                activity.startActivity(ProfileActivity.newIntent(activity, activity.username, activity.password))
                activity.finish()
            }

            else -> {
                // The view is inflated with a null parent because the AlertDialog supplies its own
                // container.
                val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_clear_history, null)
                val dialog: AlertDialog = AlertDialog.Builder(activity).setView(dialogView).create()
                dialogView.findViewById<View>(R.id.btn_dialog_no).setOnClickListener(DialogDismissListener(dialog, 0))
                // Yes gets a DialogClickListener built with kind 3, the activity and this dialog.
                // No only gets a listener built around the dialog.
                dialogView.findViewById<View>(R.id.btn_dialog_yes).setOnClickListener(DialogClickListener(3, activity, dialog))
                // The transparent window background lets the inflated layout's own background show
                // instead of the default dialog frame.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
                // Focus is requested only after show, once the view is attached, so the dialog
                // opens with No selected rather than Yes.
                dialogView.findViewById<View>(R.id.btn_dialog_no).requestFocus()
            }
        }
    }
}
