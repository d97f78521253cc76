/*
 * Fetches settings from the API and fills the support screen, loading the QR image from
 * qr_code_url and setting the phone text from contact_message.
 */
package app.content

import coil.load
import com.cinema.app.R
import com.cinema.app.api.ApiClient
import com.cinema.app.ui.SupportActivity

class SupportSettingsLoader(val activity: SupportActivity) {
    suspend fun load() {
        try {
            val response = ApiClient.loginInstance.getSettings()
            // A failed or empty response leaves the screen unchanged, and thrown exceptions are
            // swallowed.
            if (response.isSuccessful && response.body() != null) {
                val settings = response.body()!!.settings
                settings?.get("qr_code_url")?.let { qrUrl ->
                    activity.ivQrCode.load(qrUrl) { crossfade(true); placeholder(R.drawable.capa) }
                }
                settings?.get("contact_message")?.let { activity.tvPhone.text = it }
            }
        } catch (e: Exception) {}
    }
}

suspend fun SupportActivity.loadSupportSettings() = SupportSettingsLoader(this).load()
