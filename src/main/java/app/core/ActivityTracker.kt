/*
 * Records the current activity in App as a weak reference; null clears it.
 */
package app.core

import android.app.Activity
import com.cinema.app.App
import java.lang.ref.WeakReference

object ActivityTracker {
    fun setCurrent(activity: Activity?) {
        App.currentActivityRef = activity?.let { WeakReference(it) }
    }
}
