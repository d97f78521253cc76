/*
 * Runs one of three login-screen UI actions, chosen by action. Mode 0 checks that the activity is
 * still alive and reposts this task as mode 1 on the UI thread. Mode 1 builds and shows a message
 * dialog. Any other mode shows a long snackbar in the error colour.
 */
package app.content

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import app.listeners.ClickHandler
import com.cinema.app.R
import com.cinema.app.ui.LoginActivity
import com.google.android.material.snackbar.Snackbar

class LoginUiTask(
    private val activity: LoginActivity,
    private val message: String,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    try {
                        // If posting throws, the message falls back to the activity's showError
                        // instead.
                        activity.runOnUiThread(LoginUiTask(activity, message, 1))
                    } catch (e: Exception) {
                        activity.showError(message)
                    }
                }
            }
            1 -> {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(1)
                dialog.setContentView(R.layout.dialog_session_expired)
                // Back presses and outside taps do not close the dialog, so closing is left to the
                // OK button's handler.
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                val textView = dialog.findViewById<TextView>(R.id.tv_dialog_message)
                val okButton = dialog.findViewById<TextView>(R.id.btn_dialog_ok)
                textView.text = message
                okButton.setOnClickListener(ClickHandler(4, dialog))
                // This is checked again because the activity can finish between mode 0 posting the
                // task and the task running.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dialog.show()
                    okButton.requestFocus()
                }
            }
            else -> {
                Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                    .setBackgroundTint(activity.getColor(R.color.error))
                    .setTextColor(activity.getColor(R.color.text_primary))
                    .show()
            }
        }
    }
}
