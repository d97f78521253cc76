/*
 * Downloads a file from a URL into the app's external downloads directory and reports percentage
 * progress as it goes. The extension function does the I/O and switches to the main dispatcher for
 * every UI update, the install prompt and the error. UpdateDownloadTask wraps the function as a
 * suspend lambda that takes a CoroutineScope, which matches the block type of a coroutine builder.
 */
package app.content

import android.app.Dialog
import android.os.Environment
import android.widget.ProgressBar
import android.widget.TextView
import com.cinema.app.ui.LoginActivity
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginActivity.apkDownloadCoroutine(
    downloadUrl: String,
    tvProgress: TextView,
    progressBar: ProgressBar,
    dialog: Dialog
) {
    try {
        val url = URL(downloadUrl)
        val connection = url.openConnection()
        connection.connect()
        // contentLength is -1 when the server sends no length, so the check below skips progress
        // updates instead of dividing by it.
        val fileLength = connection.contentLength
        val directory = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val outputFile = File(directory, "update_cinema.apk")
        val input = connection.getInputStream()
        val output = FileOutputStream(outputFile)
        val data = ByteArray(4096)
        var total: Long = 0
        var count: Int
        while (input.read(data).also { count = it } != -1) {
            total += count.toLong()
            if (fileLength > 0) {
                // Example: with 2048 of 8192 bytes read, 2048*100/8192 gives 25. total is a Long,
                // so total*100 cannot overflow an Int for large files.
                val progress = (total * 100 / fileLength).toInt()
                withContext(Dispatchers.Main) { updateDownloadProgress(progressBar, progress, tvProgress) }
            }
            output.write(data, 0, count)
        }
        output.flush()
        output.close()
        input.close()
        withContext(Dispatchers.Main) { showInstallPrompt(dialog, outputFile) }
    } catch (e: Exception) {
        // Any exception from connecting, reading or writing ends up here, and the error is shown
        // on the main thread.
        withContext(Dispatchers.Main) { showDownloadError(dialog) }
    }
}

class UpdateDownloadTask(
    val downloadUrl: String,
    val activity: LoginActivity,
    val progressBar: ProgressBar,
    val statusText: TextView,
    val dialog: Dialog,
    val continuation: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        apkDownloadCoroutine(downloadUrl, statusText, progressBar, dialog).let { }

    private suspend fun apkDownloadCoroutine(url: String, text: TextView, bar: ProgressBar, dialog: Dialog) =
        activity.apkDownloadCoroutine(url, text, bar, dialog)
}
