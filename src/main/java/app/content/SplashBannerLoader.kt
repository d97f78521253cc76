/*
 * Fetches a banner URL off the main thread, then hands an image request for ivBanner to the
 * loader. If the URL is null or empty, or if anything throws, it hides the progress view and
 * starts the countdown instead.
 */
package app.content

import android.view.View
import com.cinema.app.ui.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SplashBannerLoader(
    private val activity: SplashActivity
) {
    suspend fun load() {
        try {
            // Only BannerUrlLoader runs on the IO dispatcher; the view work below resumes on the
            // caller's context.
            val bannerUrl = withContext(Dispatchers.IO) {
                BannerUrlLoader().load()
            }
            if (bannerUrl != null && bannerUrl.isNotEmpty()) {
                activity.ivBanner.let { target ->
                    val loader = s5.a_2.a(target.context)
                    val request = c6.h_2(target.context).apply {
                        c = bannerUrl
                        e(target)
                        b()
                        e = SplashAdListener(activity)
                    }.a()
                    (loader as s5.o_2).b(request)
                }
            } else {
                activity.progressLoading.visibility = View.GONE
                activity.startCountdown()
            }
        } catch (e: Exception) {
            activity.progressLoading.visibility = View.GONE
            activity.startCountdown()
        }
    }
}

/**
 * Lets a SplashActivity start this load from a coroutine as loadSplashBanner().
 */
internal suspend fun SplashActivity.loadSplashBanner() = SplashBannerLoader(this).load()
