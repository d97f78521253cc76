package app.content

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cinema.app.ui.LoginActivity
import com.cinema.app.utils.UpdateInfo
import kotlinx.coroutines.Dispatchers

/**
 * Listener for the download button of the update dialog.
 *
 * Disables both dialog buttons and starts downloading the update in the
 * background; progress and status are reported through the given views.
 */
class UpdateDownloadClickListener(
    val downloadButton: TextView,
    val cancelButton: TextView,
    val activity: LoginActivity,
    val info: UpdateInfo,
    val progressBar: ProgressBar?,
    val statusText: TextView?,
    val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        downloadButton.isEnabled = false
        cancelButton.isEnabled = false
        downloadButton.text = "BAIXANDO..."
        val downloadUrl = info.downloadUrl
        androidx.leanback.widget.l1_2.D(
            com.bumptech.glide.d_2.S(activity),
            Dispatchers.IO,
            0,
            { activity.apkDownloadCoroutine(downloadUrl, statusText!!, progressBar!!, dialog) },
            2
        )
    }
}
