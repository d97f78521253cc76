/*
 * Puts an activity into full-screen mode. enableImmersiveMode lets content draw under the system
 * bars and then hides them. reapplyImmersiveMode only hides them, so it can be called again on its
 * own.
 */
package com.cinema.app.util

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object FullscreenUtils {
    fun enableImmersiveMode(activity: Activity) {
        // Passing false lets the layout extend under the status and navigation bars, so hiding
        // them leaves no empty strips.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        reapplyImmersiveMode(activity)
    }

    fun reapplyImmersiveMode(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)?.apply {
            hide(WindowInsetsCompat.Type.systemBars())
            // With this behaviour a swipe from a screen edge shows the bars only for a while, over
            // the content.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
