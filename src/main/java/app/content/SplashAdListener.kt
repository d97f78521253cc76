/*
 * Responds to the splash screen's callbacks. Callbacks c and d both hide the loading indicator and
 * start the countdown, while a and b do nothing.
 */
package app.content

import com.cinema.app.ui.SplashActivity

class SplashAdListener(private val activity: SplashActivity) : c6.i_2 {
    override fun a() {}
    override fun b() {}
    override fun c() {
        activity.progressLoading.visibility = android.view.View.GONE
        activity.startCountdown()
    }
    override fun d() {
        activity.progressLoading.visibility = android.view.View.GONE
        activity.startCountdown()
    }
}
