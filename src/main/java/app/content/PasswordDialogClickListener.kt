/*
 * Handles clicks for the adult-content password dialog on either the movies screen or the series
 * screen. The constructor used fixes mode: 0 for MoviesActivity and 1 for SeriesActivity. onClick
 * branches on mode and casts the stored activity back to that type. Both branches check the
 * entered length, then either store a new password or verify it through AdultContentLock. On
 * success they unlock the session, dismiss the dialog and select categoryName through the
 * activity's viewModel; on failure they show errorView.
 */
package app.content

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cinema.app.R
import com.cinema.app.ui.MoviesActivity
import com.cinema.app.ui.SeriesActivity
import com.cinema.app.util.AdultContentLock

class PasswordDialogClickListener : android.view.View.OnClickListener {
    private var passwordInput: EditText; private var errorView: TextView
    /**
     * isSettingPassword chooses between storing the typed value as the new password and checking
     * it against the stored one.
     */
    private var isSettingPassword: Boolean; private var activity: AppCompatActivity
    private var dialog: AlertDialog; private var categoryName: String
    /**
     * Set only by the constructors; 0 means activity is a MoviesActivity and 1 means a
     * SeriesActivity, which the casts in onClick rely on.
     */
    private val mode: Int

    constructor(passwordInput: EditText, errorView: TextView, isSettingPassword: Boolean, activity: MoviesActivity, dialog: AlertDialog, categoryName: String) {
        this.passwordInput = passwordInput; this.errorView = errorView; this.isSettingPassword = isSettingPassword
        this.activity = activity; this.dialog = dialog; this.categoryName = categoryName; this.mode = 0
    }

    /**
     * Takes the activity first, unlike the movies constructor, so callers must match this
     * parameter order.
     */
    constructor(activity: SeriesActivity, passwordInput: EditText, errorView: TextView, isSettingPassword: Boolean, dialog: AlertDialog, categoryName: String) {
        this.activity = activity; this.passwordInput = passwordInput; this.errorView = errorView
        this.isSettingPassword = isSettingPassword; this.dialog = dialog; this.categoryName = categoryName; this.mode = 1
    }

    override fun onClick(v: android.view.View) {
        when (mode) {
            0 -> {
                val movieActivity = activity as MoviesActivity
                val password = passwordInput.text.toString()
                
                // Exactly four characters are required: "123" or "12345" shows the error and
                // leaves the dialog open without touching AdultContentLock.
                if (password.length != 4) {
                    errorView.text = "A senha deve ter 4 dígitos"
                    errorView.visibility = android.view.View.VISIBLE
                } else {
                    if (isSettingPassword) {
                        // Setting new password
                        AdultContentLock.setPassword(movieActivity, password)
                        // The unlock flag is set before the dialog closes and the category is
                        // selected, so it is already true when selectCategoryByName runs.
                        AdultContentLock.sessionUnlocked = true
                        dialog.dismiss()
                        movieActivity.viewModel.selectCategoryByName(categoryName)
                    } else {
                        // Validating password
                        if (AdultContentLock.verifyPassword(movieActivity, password)) {
                            AdultContentLock.sessionUnlocked = true
                            dialog.dismiss()
                            movieActivity.viewModel.selectCategoryByName(categoryName)
                        } else {
                            // A wrong password keeps the dialog open with the error shown, so the
                            // user can try again.
                            errorView.text = movieActivity.getString(R.string.incorrect_password)
                            errorView.visibility = android.view.View.VISIBLE
                        }
                    }
                }
            }
            else -> {
                val seriesActivity = activity as SeriesActivity
                // Only the series branch has this guard: a click that arrives after the activity
                // is destroyed or while it is finishing does nothing.
                if (seriesActivity.isActivityDestroyed || seriesActivity.isFinishing) return
                val password = passwordInput.text.toString()
                
                if (password.length != 4) {
                    errorView.text = "A senha deve ter 4 dígitos"
                    errorView.visibility = android.view.View.VISIBLE
                } else {
                    if (isSettingPassword) {
                        // Setting new password
                        AdultContentLock.setPassword(seriesActivity, password)
                        AdultContentLock.sessionUnlocked = true
                        dialog.dismiss()
                        seriesActivity.viewModel.selectCategoryByName(categoryName)
                    } else {
                        // Validating password
                        if (AdultContentLock.verifyPassword(seriesActivity, password)) {
                            AdultContentLock.sessionUnlocked = true
                            dialog.dismiss()
                            seriesActivity.viewModel.selectCategoryByName(categoryName)
                        } else {
                            errorView.text = seriesActivity.getString(R.string.incorrect_password)
                            errorView.visibility = android.view.View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
