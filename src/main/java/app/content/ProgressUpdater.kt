/*
 * Shows an integer progress value in a bar and as text such as "42%". Only touch these views on
 * the main thread.
 */
package app.content

import android.widget.ProgressBar
import android.widget.TextView

class ProgressUpdater(
    private val progressBar: ProgressBar,
    private val progress: Int,
    private val percentText: TextView
) {
    fun update() {
        progressBar.progress = progress
        percentText.text = "$progress%"
    }
}
