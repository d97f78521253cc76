/*
 * Hides the splash progress indicator, then opens home with the given mode and DNS servers.
 */
package app.content

import android.view.View
import com.cinema.app.ui.SplashActivity

internal fun SplashNavigation(
    activity: SplashActivity,
    mode: String,
    dnsServers: String,
) {
    activity.progressLoading.visibility = View.GONE
    activity.openHome(mode, dnsServers)
}
