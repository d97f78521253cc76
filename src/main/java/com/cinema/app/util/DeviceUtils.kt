/*
 * Builds device identifiers from the ANDROID_ID setting and random UUID text. getDeviceUid creates
 * its value once and keeps it in device_prefs, so later calls return the same string.
 * getMacAddress derives its value on every call: the first 12 characters of ANDROID_ID uppercased,
 * or 12 random hex characters otherwise.
 */
package com.cinema.app.util

import android.content.Context
import android.provider.Settings
import java.util.Locale
import java.util.UUID

object DeviceUtils {

    private fun generateMacFromUuid(): String {
        val uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 12)
        return uuid.uppercase(Locale.ROOT)
    }

    fun getDeviceUid(context: Context): String {
        return try {
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""

            val prefs = context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE)
            var storedUid = prefs.getString("device_uid", null)

            if (!storedUid.isNullOrEmpty()) {
                return storedUid
            }

            // An ANDROID_ID of "abc" gives "abc_" followed by 16 hex characters.
            val randomPart = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            storedUid = "${androidId}_${randomPart}"

            prefs.edit().putString("device_uid", storedUid).apply()
            storedUid

        } catch (e: Exception) {
            // This fallback is not stored, so it changes on each failing call.
            UUID.randomUUID().toString().replace("-", "").substring(0, 32)
        }
    }

    fun getMacAddress(context: Context): String {
        return try {
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""

            if (androidId.length >= 12) {
                androidId.substring(0, 12).uppercase(Locale.ROOT)
            } else {
                generateMacFromUuid()
            }
        } catch (e: Exception) {
            generateMacFromUuid()
        }
    }
}
