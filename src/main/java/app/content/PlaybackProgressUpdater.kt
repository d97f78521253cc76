/*
 * Runnable that copies one snapshot of playback position and duration onto the player's seek bar,
 * time labels and play/pause icon.
 */
package app.content

import com.cinema.app.ui.PlayerActivity

class PlaybackProgressUpdater(
    private val currentMillis: Long,
    private val durationMillis: Long,
    private val playerActivity: PlayerActivity
) : Runnable {

    override fun run() {
        // Progress is a percentage: 30000 of 120000 ms gives 3000000 / 120000 = 25.
        val progress = (currentMillis * 100 / durationMillis).toInt()
        playerActivity.seekBar.progress = progress
        playerActivity.tvCurrentTime.text = PlayerActivity.formatTime(currentMillis)
        playerActivity.tvTotalTime.text = PlayerActivity.formatTime(durationMillis)
        playerActivity.updatePlayPauseIcon()
    }
}
