/*
 * Fetches settings from the login API and, when they contain login_logo_url, shows that image in
 * the home sidebar and caches the URL. Failed requests, missing settings and any exception leave
 * the logo unchanged.
 */
package app.content

import android.view.View
import com.bumptech.glide.Glide
import com.cinema.app.api.ApiClient
import com.cinema.app.ui.HomeActivity

class LoginLogoLoader(private val activity: HomeActivity) {
    suspend fun load() {
        try {
            val response = ApiClient.loginInstance.getSettings()
            // The destroyed check follows the suspending call, because the activity may have
            // closed while the request ran.
            if (activity.destroyed || !response.isSuccessful || response.body() == null) return
            val settings = response.body()!!.settings ?: return
            val logoUrl = settings["login_logo_url"]
            if (logoUrl != null) {
                activity.sidebarLogo?.visibility = View.VISIBLE
                Glide.with(activity).load(logoUrl).into(activity.sidebarLogo!!)
                // Mode 0 is MODE_PRIVATE, and apply writes the preference asynchronously.
                activity.getSharedPreferences("login_prefs", 0).edit().putString("login_logo_url", logoUrl).apply()
            }
        } catch (e: Exception) {
        }
    }
}
