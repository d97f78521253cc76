/*
 * Closes the dialog, shows a download error, clears the update-required flag and retries automatic
 * login.
 */
package app.content

import android.app.Dialog
import com.cinema.app.ui.LoginActivity

class LoginDownloadFailureAction(
    private val dialog: Dialog,
    private val activity: LoginActivity
) {
    fun run() {
        dialog.dismiss()
        activity.showError("Erro ao baixar. Tente novamente mais tarde.")
        activity.updateRequired = false
        activity.autoLogin()
    }
}
