/*
 * A five-second countdown that ticks each second and is shared by two screens. Mode 0 drives the
 * splash counter and routes on at zero. Any other mode drives the trial button label and starts
 * the trial at zero.
 */
package app.content

import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.cinema.app.ui.SplashActivity
import com.cinema.app.ui.TrialActivity

/**
 * mode decides which activity type is cast to, so a mismatched activity throws ClassCastException.
 */
class CountdownTimer(private val activity: AppCompatActivity, private val mode: Int) : CountDownTimer(5000L, 1000L) {
    public override fun onFinish() {
        when (mode) {
            0 -> {
                val splash: SplashActivity = activity as SplashActivity
                splash.tvCountdown.text = "0"
                // If the update check has not finished by zero, this only shows 0 and does not
                // route.
                if (splash.updateChecked) {
                    splash.routeToNextScreen()
                }
            }

            else -> {
                val trial: TrialActivity = activity as TrialActivity
                // The guard keeps the trial from being started a second time if it already began.
                if (!trial.trialStarted) {
                    trial.startTrial()
                }
            }
        }
    }

    public override fun onTick(millisUntilFinished: Long) {
        // Rounds up so the label never reads 0 while time remains. For example, 4990 ms gives 4 +
        // 1 = 5, and 250 ms gives 0 + 1 = 1.
        val secondsRemaining: Long = millisUntilFinished / 1000L + 1L
        when (mode) {
            0 -> {
                val splash: SplashActivity = activity as SplashActivity
                splash.tvCountdown.text = secondsRemaining.toString()
            }

            else -> {
                val trial: TrialActivity = activity as TrialActivity
                trial.btnTrial.text = "Aproveite Agora (" + secondsRemaining + "s)"
            }
        }
    }
}
