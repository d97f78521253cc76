/*
 * Builds the profile screen state from the login_prefs shared preferences plus this device's MAC
 * address and UID. It publishes a content state, or an error state if any step throws.
 */
package app.content

import android.content.Context
import com.cinema.app.util.DeviceUtils
import com.cinema.app.util.SecurityUtils

suspend fun ProfileViewModel.loadProfileCoroutine() {
    try {
        val prefs = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val encryptedUsername = prefs.getString("username", "") ?: ""
        prefs.getString("password", "")
        val username = SecurityUtils.decryptOrReturn(encryptedUsername)
        // A missing expiration stays null instead of being converted to a date.
        val expiration = prefs.getString("expiration", null)?.epochToDate()
        val maxConnections = prefs.getInt("max_connections", 1)
        val deviceCount = prefs.getInt("device_count", 0)

        val mac = DeviceUtils.getMacAddress(context)
        val uid = DeviceUtils.getDeviceUid(context)
        val devices = listOf(DeviceInfo(mac, uid))

        // The device list holds only this device, and a null username is shown as an empty string.
        _uiState.value = ProfileContent(username ?: "", expiration, maxConnections, deviceCount, devices)
    } catch (e: Exception) {
        _uiState.value = ProfileError(e.message ?: "Erro ao carregar perfil")
    }
}
