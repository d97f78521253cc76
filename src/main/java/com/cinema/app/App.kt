/*
 * Sets up the process-wide application state when the app starts. It registers activity lifecycle
 * callbacks and initializes ApiClient. Then, unless the build is debuggable, it runs
 * AntiDebugUtils' check and kills the process if the check returns true. It also supplies the
 * image loader, with lazily created caches and a 100 ms crossfade. The companion holds a weak
 * reference to an activity, which killCleanly finishes before ending the process.
 */
package com.cinema.app

import android.app.Activity
import android.app.Application
import com.cinema.app.api.ApiClient
import com.cinema.app.util.AntiDebugUtils
import app.core.ActivityTracker
import app.core.CurrentActivityCallbacks
import app.core.CacheFactory
import coil.transition.CrossfadeTransition
import imageoptions.ImageLoaderOptions
import imageloader.ImageLoader
import imageloader.ImageLoaderBuilder
import imageloader.ImageRequest
import java.lang.ref.WeakReference

class App : Application(), ImageRequest {
    
    override fun onCreate() {
        super.onCreate()
    registerActivityLifecycleCallbacks(CurrentActivityCallbacks())

    // This runs before the debug early return, so ApiClient has its context in both debug and
    // release builds.
    ApiClient.initialize(this)
    // Skip security checks in debug builds
    if (isDebugBuild()) {
    return
}

// Perform security checks (disabled in debug builds)
if (AntiDebugUtils.performSecurityCheck(this)) {
    // Security violation detected - kill the process
    android.os.Process.killProcess(android.os.Process.myPid())
}
    }

    private fun isDebugBuild(): Boolean {
        return try {
            // This masks the FLAG_DEBUGGABLE bit out of the flags; if reading them throws, the
            // result is false, and the security check then runs.
            applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }

    override fun newImageLoader(): ImageLoader {
        val builder = ImageLoaderBuilder(this)
        // Both caches come from CacheFactory, differing only in the int argument, and lazy defers
        // their creation until the loader first needs them.
        builder.memoryCache = lazy(CacheFactory(this, 0))
        builder.diskCache = lazy(CacheFactory(this, 1))
        val crossfade = CrossfadeTransition.Factory(100)
        // Copy the default options, replacing only the fifth entry
        val defaults = builder.defaults
        builder.defaults = ImageLoaderOptions(
            defaults.interceptorDispatcher,
            defaults.fetcherDispatcher,
            defaults.decoderDispatcher,
            defaults.transformationDispatcher,
            crossfade,
            defaults.eventListenerFactory,
            defaults.bitmapConfig,
            defaults.allowHardware,
            defaults.allowRgb565,
            defaults.placeholder,
            defaults.error,
            defaults.fallback,
            defaults.memoryCachePolicy,
            defaults.diskCachePolicy,
            defaults.networkCachePolicy
        )
        return builder.build()
    }

    companion object {
        @JvmField
        @Volatile
        var currentActivityRef: WeakReference<Activity>? = null

        @JvmStatic
        fun setCurrentActivity(activity: Activity?) { ActivityTracker.setCurrent(activity) }

        @JvmStatic
        fun killCleanly(exitCode: Int = 0) {
            // The reference may be null or already cleared, in which case nothing is finished; if
            // finishAndRemoveTask throws, finishAffinity is tried instead.
            currentActivityRef?.get()?.let { activity ->
                if (!activity.isFinishing) {
                    try { activity.finishAndRemoveTask() } catch (_: Exception) {
                        try { activity.finishAffinity() } catch (_: Exception) {}
                    }
                }
            }
            // The short pause gives the finish calls time to take effect before the kill; an
            // interrupt only cuts the wait short.
            try { Thread.sleep(200) } catch (_: InterruptedException) {}
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
