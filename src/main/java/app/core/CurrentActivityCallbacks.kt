/*
 * Lifecycle callbacks that keep App's current activity pointing at whichever activity was most
 * recently created, started or resumed. Pause, stop and save are ignored, so a paused activity
 * stays current until another one takes over.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.cinema.app.App

class CurrentActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        App.setCurrentActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        App.setCurrentActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        App.setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        val currentActivity = App.currentActivityRef?.get()
        // Clears only when the destroyed activity is still the current one, so a newer activity is
        // not dropped.
        if (currentActivity === activity) {
            App.setCurrentActivity(null)
        }
    }
}
