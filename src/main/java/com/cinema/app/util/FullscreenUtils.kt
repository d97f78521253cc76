package com.cinema.app.util

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Hides the system bars so the screens use the whole TV display. */
object FullscreenUtils {
    fun enableImmersiveMode(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        reapplyImmersiveMode(activity)
    }

    fun reapplyImmersiveMode(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).run {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
