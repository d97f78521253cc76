/*
 * Closes the dialog, then hands the APK to the system installer through a content URI from the
 * app's FileProvider. Any exception while building or launching the intent is shown to the user as
 * an error message instead.
 */
package app.content

import android.app.Dialog
import android.content.Intent
import androidx.core.content.FileProvider
import com.cinema.app.ui.LoginActivity
import java.io.File

/**
 * Dismisses the download dialog and opens the system installer for the downloaded APK.
 */
class ApkInstallAction(
    private val dialog: Dialog,
    private val activity: LoginActivity,
    private val apkFile: File,
) {
    fun install() {
        dialog.dismiss()
        val file = apkFile
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = FileProvider.getUriForFile(
                activity, "${activity.applicationContext.packageName}.fileprovider", file
            )
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // The installer opens the file through the content URI, so it needs this read grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {
            activity.showError("Erro ao abrir instalador. Contate o suporte.")
        }
    }
}
