/*
 * Logs the user out once the subscription expiration kept in login_prefs has passed.
 * checkExpirationAndLogout parses the value as a date string or, failing that, a Unix timestamp,
 * and calls forceLogout only for a past value; forceLogout wipes login_prefs and opens the login
 * screen.
 */
package com.cinema.app.util

import android.content.Context
import android.content.Intent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AuthUtils {

    fun checkExpirationAndLogout(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val expirationStr = sharedPref.getString("expiration", "") ?: ""

        if (expirationStr.isEmpty()) return false

        try {
            val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = sdf1.parse(expirationStr) ?: return false

            if (!Date().after(date)) {
                return false
            }
        } catch (e: Exception) {
            try {
                val ts = expirationStr.toLong()
                // Ten digits or fewer count as seconds, so "1700000000" becomes 1700000000000 ms;
                // longer values are taken as milliseconds already.
                val millis = if (expirationStr.length <= 10) ts * 1000 else ts

                if (System.currentTimeMillis() <= millis) {
                    return false
                }
            } catch (ex: Exception) {
                // A value that is neither a date nor a number counts as not expired.
                return false
            }
        }
        forceLogout(context, "Sua assinatura expirou.")
        return true
    }

    fun forceLogout(context: Context, reason: String) {
        val sharedPref = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.clear()

        editor.apply()

        try {
            val packageName = context.packageName
            // The login activity is found by reflection under the package name; if that class is
            // missing the process is killed instead.
            val intent = Intent(context, Class.forName("$packageName.ui.LoginActivity")).apply {
                putExtra("AUTO_LOGOUT", true)
                putExtra("LOGOUT_REASON", reason)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
