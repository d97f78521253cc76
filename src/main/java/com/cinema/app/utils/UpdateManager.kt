/*
 * Asks the panel whether a newer app version exists. checkForUpdate reads the installed
 * versionName on the calling thread, then calls checkUpdate on an IO coroutine. isNewer decides
 * which of the two result callbacks receives the outcome.
 */
package com.cinema.app.utils

import android.app.Activity
import android.content.Context
import com.cinema.app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UpdateManager {

    /**
     * Asks the panel for the latest version and compares it with the installed one. The callbacks
     * run on a background thread; onDownloadStarted belongs to the download, which the screens start.
     */
    fun checkForUpdate(
        context: Context,
        activity: Activity,
        onUpdateAvailable: (UpdateInfo) -> Any?,
        onNoUpdate: (String) -> Any?,
        onDownloadStarted: () -> Any?,
    ) {
        // A missing package entry or a null versionName both fall back to "0".
        val currentVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0"
        } catch (e: Exception) {
            "0"
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ApiClient.loginInstance.checkUpdate(currentVersion)
                val info = response.body()
                // A finishing activity gets no callback on this path only. The catch below still
                // calls onNoUpdate after a failure.
                if (activity.isFinishing) return@launch
                if (response.isSuccessful && info != null && isNewer(info.latestVersion, currentVersion)) {
                    onUpdateAvailable(info)
                } else {
                    onNoUpdate(currentVersion)
                }
            } catch (e: Exception) {
                // Network and parsing errors reach onNoUpdate with the error text in place of the
                // version.
                onNoUpdate(e.message ?: e.toString())
            }
        }
    }

    private fun isNewer(latest: String?, current: String): Boolean {
        // Each dot-separated part becomes an int, and non-numeric parts count as 0. The shorter
        // list is padded with zeros. So 1.2.10 beats 1.2.9, and 1.2 equals 1.2.0, which is not
        // newer.
        val latestParts = latest.orEmpty().split(".").map { it.trim().toIntOrNull() ?: 0 }
        val currentParts = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(latestParts.size, currentParts.size)) {
            val diff = latestParts.getOrElse(i) { 0 } - currentParts.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
