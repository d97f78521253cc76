/*
 * Runs one deferred UI action on PlayerActivity, chosen by the mode given at construction. Most
 * modes move focus to a player control, and several share a target; for example, 1, 5, 6, 8 and 12
 * all focus play/pause. The other modes hide the controls, hide the next-episode overlay, call
 * playNextEpisode, or tear down the current player and start playback again.
 */
package app.content

import com.cinema.app.ui.PlayerActivity

// Focus and overlay actions posted by PlayerActivity; mode selects the action
class PlayerFocusRunnable(
    private val activity: PlayerActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.btnNextEpisode.requestFocus()
            }
            1 -> {
                activity.btnPlayPause.requestFocus()
            }
            2 -> {
                activity.seekBar.requestFocus()
            }
            3 -> {
                activity.btnRewind.requestFocus()
            }
            4 -> {
                activity.btnForward.requestFocus()
            }
            5 -> {
                activity.btnPlayPause.requestFocus()
            }
            6 -> {
                activity.btnPlayPause.requestFocus()
            }
            7 -> {
                activity.btnNextEpisode.requestFocus()
            }
            8 -> {
                activity.btnPlayPause.requestFocus()
            }
            9 -> {
                activity.seekBar.requestFocus()
            }
            10 -> {
                activity.btnRewind.requestFocus()
            }
            11 -> {
                activity.btnForward.requestFocus()
            }
            12 -> {
                activity.btnPlayPause.requestFocus()
            }
            // Hides the controls only while they are visible and no resume prompt is shown, then
            // clears controlsVisible itself.
            13 -> {
                activity.btnResume.requestFocus()
            }
            14 -> {
                if (activity.controlsVisible && !activity.resumePromptShown) {
                    activity.hideControls()
                    activity.controlsVisible = false
                }
            }
            // Resets the title and next-episode UI, then stops and releases the player before
            // dropping the reference. As a result, startPlayback(0L) runs with player null and
            // nextEpisodePending false.
            15 -> {
                activity.tvTitle.text = activity.currentTitle
                activity.overlayNextEpisode.visibility = android.view.View.GONE
                activity.btnNextEpisode.text = "Próximo Episódio"
                // Release current player
                activity.player?.stop()
                activity.player?.release()
                activity.player = null
                activity.nextEpisodePending = false
                activity.startPlayback(0L)
            }
            16 -> {
                if (activity.controlsVisible) {
                    activity.btnPlayPause.requestFocus()
                }
            }
            // Focus is requested only when the button can take focus and is attached to a window.
            17 -> {
                if (activity.btnPlayPause.isFocusable && activity.btnPlayPause.isAttachedToWindow) {
                    activity.btnPlayPause.requestFocus()
                }
            }
            18 -> {
                activity.playNextEpisode()
            }
            19 -> {
                activity.overlayNextEpisode.visibility = android.view.View.GONE
            }
            else -> activity.btnNextEpisode.requestFocus()
        }
    }
}
