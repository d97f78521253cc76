/*
 * Detects whether the app is being debugged or traced, and whether known root or hooking packages
 * are installed. isDebugging exempts debuggable builds, then asks the platform debugger check and
 * falls back to the TracerPid field of /proc/self/status. performSecurityCheck returns true only
 * when isDebugging reports a debugger or tracer on a non-debuggable build. The checks catch their
 * own exceptions and report false on failure.
 */
package com.cinema.app.util

import android.content.Context
import android.os.Build
import android.os.Debug
import java.io.File

object AntiDebugUtils {
    private const val TAG = "SecurityCheck"

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags; failing to read them counts as not
     * debuggable.
     */
    private fun isDebugBuild(context: Context): Boolean {
        return try {
            val appInfo = context.applicationInfo
            (appInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
            false
        }
    }

    private fun isRunningOnEmulator(): Boolean {
        return try {
            val modelLower = Build.MODEL.lowercase()
            val manufacturerLower = Build.MANUFACTURER.lowercase()
            val deviceLower = Build.DEVICE.lowercase()
            val productLower = Build.PRODUCT.lowercase()
            val hardwareLower = Build.HARDWARE.lowercase()
            val brandLower = Build.BRAND.lowercase()
            
            val emulatorIndicators = listOf("sdk", "emulator", "generic", "google_sdk", "droid4x", 
                "genymotion", "vbox", "virtualbox", "vmware", "bluestacks")
            
            emulatorIndicators.any {
                modelLower.contains(it) ||
                manufacturerLower.contains(it) ||
                deviceLower.contains(it) ||
                productLower.contains(it) ||
                hardwareLower.contains(it) ||
                brandLower.contains(it)
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Each name is probed through PackageManager.getPackageInfo, which throws for an absent
     * package; that exception is swallowed so the loop moves on, and the first installed package
     * returns true.
     */
    fun detectHookingTools(context: Context): Boolean {
        return try {
            val hookingPackages = listOf(
                "com.saurik.substrate",
                "com.zhenxiang.superuser",
                "eu.chainfire.supersu",
                "com.noshufou.android.su",
                "com.thirdparty.superuser",
                "de.robv.android.xposed.installer",
                "com.saurik.substrate",
                "com.zachspong.temprootremovejb",
                "com.amphoras.hidemyroot",
                "com.amphoras.hidemyrootadfree",
                "com.formyhm.hiderootPremium",
                "com.formyhm.hideroot",
                "me.phh.superuser",
                "eu.chainfire.supersu",
                "com.koushikdutta.superuser",
                "com.kingouser.com",
                "com.topjohnwu.magisk"
            )
            
            val pm = context.packageManager
            for (packageName in hookingPackages) {
                try {
                    pm.getPackageInfo(packageName, 0)
                    return true
                } catch (e: Exception) {
                }
            }
            
            false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Without a context the debuggable-build exemption is skipped and only the runtime checks run.
     */
    fun isDebugging(context: Context? = null): Boolean {
        return try {
            // A debuggable build is exempt, so development runs with a debugger attached report
            // false.
            if (context != null && isDebugBuild(context)) {
                return false
            }

            if (Debug.isDebuggerConnected()) {
                return true
            }
            
            // Stays 0 when the file cannot be read, has no TracerPid line, or holds no number, all
            // of which count as not traced.
            var tracerPid = 0
            try {
                val statusFile = File("/proc/self/status")
                val lines = statusFile.readLines()
                for (line in lines) {
                    if (line.startsWith("TracerPid:")) {
                        // For a line "TracerPid:\t4321" the text after the colon trims to "4321"
                        // and parses to 4321; the first matching line wins.
                        tracerPid = line.substringAfter(":").trim().toIntOrNull() ?: 0
                        break
                    }
                }
            } catch (e: Exception) {
            }
            
            // Zero means no tracer, and a tracer PID equal to the app's own PID is ignored.
            if (tracerPid != 0 && tracerPid != android.os.Process.myPid()) {
                return true
            }
            
            false
        } catch (e: Exception) {
            false
        }
    }
    
    fun performSecurityCheck(context: Context): Boolean {
        if (isDebugBuild(context)) {
            return false
        }
        
        if (isDebugging(context)) {
            return true
        }
        
        if (detectHookingTools(context)) {
            return false
        }
        
        return false
    }
}
