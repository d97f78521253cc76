/*
 * One click listener where the action code picks a player command: restart or resume from the
 * prompt, close, play/pause, seek ten seconds either way, cycle the aspect mode, play the next
 * episode, or toggle the controls.
 */
package app.content

import android.view.View
import com.cinema.app.ui.PlayerActivity
import com.cinema.app.util.PlaybackPositionManager

class PlayerControlListener(val activity: PlayerActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) { when (action) {
        // Start over: the saved position for this stream or episode is cleared, then playback
        // starts at 0.
        1 -> { activity.hideResumePrompt(); PlaybackPositionManager.clearPosition(activity, activity.streamId, activity.isMovie, activity.seriesId, activity.season, activity.episodeNum); activity.startPlayback(0L) }
        2 -> { activity.hideResumePrompt(); activity.startPlayback(activity.savedPosition ?: 0L) }
        3 -> activity.finish()
        4 -> { if (activity.player?.isPlaying() == true) activity.player?.setPlayWhenReady(false) else activity.player?.setPlayWhenReady(true); activity.updatePlayPauseIcon() }
        // Seeks back 10000 ms and stops at 0, so from 4000 ms it lands on 0 and not on -6000.
        5 -> { val p = activity.player?.getCurrentPosition() ?: 0L; activity.player?.seekTo((p - 10000).coerceAtLeast(0)) }
        6 -> { val p = activity.player?.getCurrentPosition() ?: 0L; activity.player?.seekTo((p + 10000).coerceAtMost(activity.player?.getDuration() ?: 0L)) }
        // Steps to the next aspect mode and wraps around: with 3 modes, index 2 goes to 0. The
        // view's resize mode and the button label follow.
        7 -> { activity.aspectModeIndex = (activity.aspectModeIndex + 1) % activity.aspectModes.size; val m = activity.aspectModes[activity.aspectModeIndex]; activity.playerView.resizeMode = m.mode; activity.btnAspectRatio.text = m.name }
        0 -> activity.playNextEpisode()
        else -> { activity.controlsVisible = !activity.controlsVisible; if (activity.controlsVisible) activity.showControls() else activity.hideControls() }
    } }
}
