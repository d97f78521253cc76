package com.cinema.app.util

/** App settings the screens read; stream URLs start at the panel URL. */
object SettingsManager {
    val baseUrl: String
        get() = SecurityUtils.getApiUrl()
}
