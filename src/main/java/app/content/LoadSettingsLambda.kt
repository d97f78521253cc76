/*
 * Fetches app settings from the login API and applies them on the UI thread.
 */
package app.content

import com.cinema.app.api.ApiClient
import com.cinema.app.ui.LoginActivity

suspend fun LoginActivity.loadSettings() {
        // An unsuccessful response, a missing body, null settings or any thrown exception all
        // leave the current settings unchanged.
        try {
            val response = ApiClient.loginInstance.getSettings()
            if (response.isSuccessful && response.body() != null) {
                val appSettings = response.body()!!.settings
                if (appSettings != null) {
                    runOnUiThread {
                        applySettings(appSettings)
                    }
                }
            }
        } catch (e: Exception) {
            // Ignore
        }
    }
