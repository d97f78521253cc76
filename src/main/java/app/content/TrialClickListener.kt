/*
 * Handles two trial-screen buttons by action code. Mode 0 stops the countdown and starts the trial
 * unless it has already started. Other modes stop the countdown and switch to the login screen.
 */
package app.content

import android.content.Intent
import android.view.View
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.TrialActivity

class TrialClickListener(
    private val activity: TrialActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (!activity.trialStarted) {
                    activity.countdownTimer?.cancel()
                    activity.startTrial()
                }
            }
            else -> {
                activity.countdownTimer?.cancel()
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                // Finishing removes the trial screen, so going back does not return to it.
                activity.finish()
            }
        }
    }
}
