package com.cinema.app.utils

import android.app.Activity
import android.content.Context
import com.cinema.app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Asks the panel for the newest version of the app and answers through the callbacks.
object UpdateManager {
    fun checkForUpdate(
        context: Context,
        activity: Activity,
        onUpdateAvailable: (UpdateInfo) -> Any?,
        onNoUpdate: (String) -> Any?,
        onDownloadStarted: () -> Any?
    ) {
        val current = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        CoroutineScope(Dispatchers.IO).launch {
            val info = try {
                ApiClient.loginInstance.checkUpdate(current).body()
            } catch (e: Exception) {
                null
            }
            if (info != null && !activity.isFinishing && isNewer(info.latestVersion, current)) {
                onUpdateAvailable(info)
            } else {
                onNoUpdate(current)
            }
        }
    }

    private fun isNewer(latest: String, current: String): Boolean {
        val a = latest.split(".").map { it.toIntOrNull() ?: 0 }
        val b = current.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}
