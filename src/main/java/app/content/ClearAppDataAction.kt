/*
 * Wipes the app's stored data and restarts into LoginActivity, keeping only the activation code.
 * Shared preferences are emptied file by file, and the databases, files and cache directories are
 * deleted. The code is then written back, login is started with AUTO_TRIAL, and the process exits.
 * Any exception instead opens LoginActivity without the extra and finishes the splash screen.
 */
package app.content

import android.content.Context.MODE_PRIVATE
import android.content.Intent
import com.cinema.app.ui.LoginActivity
import com.cinema.app.ui.SplashActivity
import java.io.File

class ClearAppDataAction(
    private val splashActivity: SplashActivity,
    private val activationCode: String
) {
    suspend fun run() {
        try {
            val sharedPrefsDir =
                File(splashActivity.applicationInfo.dataDir, "shared_prefs")

            if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory) {
                // Each .xml file is cleared through its preference name, e.g. login_prefs.xml
                // becomes login_prefs, so the store is emptied through the SharedPreferences API
                // rather than by deleting the file.
                sharedPrefsDir.listFiles()?.forEach { file ->
                    if (file.name.endsWith(".xml")) {
                        val prefName = file.name.removeSuffix(".xml")
                        splashActivity
                            .getSharedPreferences(prefName, MODE_PRIVATE)
                            .edit()
                            .clear()
                            .commit()
                    }
                }
            }

            File(splashActivity.applicationInfo.dataDir, "databases")
                .takeIf { it.exists() }
                ?.deleteRecursively()

            File(splashActivity.applicationInfo.dataDir, "files")
                .takeIf { it.exists() }
                ?.deleteRecursively()

            splashActivity.cacheDir.deleteRecursively()
            splashActivity.externalCacheDir?.deleteRecursively()

            // This runs after the clearing loop, so the value is not wiped again. commit() writes
            // synchronously, so the code is on disk before exit(0) ends the process.
            splashActivity
                .getSharedPreferences("login_prefs", MODE_PRIVATE)
                .edit()
                .putString("activation_code", activationCode)
                .commit()

            val loginIntent =
                Intent(splashActivity, LoginActivity::class.java).apply {
                    putExtra("AUTO_TRIAL", true)
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }

            splashActivity.startActivity(loginIntent)
            Runtime.getRuntime().exit(0)

        } catch (e: Exception) {

            splashActivity.startActivity(
                Intent(splashActivity, LoginActivity::class.java)
            )
            splashActivity.finish()
        }
    }
 }
