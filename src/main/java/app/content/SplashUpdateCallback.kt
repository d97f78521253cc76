/*
 * Finishes the splash update check: action 0 also stores the returned update info, then every
 * action marks the check done and starts the countdown.
 */
package app.content

import com.cinema.app.ui.SplashActivity
import com.cinema.app.utils.UpdateInfo

class SplashUpdateCallback(val activity: SplashActivity, val action: Int) : ((Any?) -> Unit) {
    override fun invoke(result: Any?) { when (action) { 0 -> { activity.updateInfo = result as UpdateInfo; activity.updateChecked = true; activity.startCountdown() }; else -> { activity.updateChecked = true; activity.startCountdown() } } }
}
