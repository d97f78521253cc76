package app.content

import android.view.View
import com.cinema.app.ui.PlayerActivity
import com.cinema.app.util.PlaybackPositionManager
import kotlin.ranges.RangesKt

class PlayerControlListener(val activity: PlayerActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) { when (action) {
        1 -> { activity.hideResumePrompt(); PlaybackPositionManager.clearPosition(activity, activity.streamId, activity.contentType, activity.seriesId, activity.seasonNumber, activity.episodeNumber); activity.startPlayback(0L) }
        2 -> { activity.hideResumePrompt(); activity.startPlayback(activity.savedPosition ?: 0L) }
        3 -> activity.finish()
        4 -> { if (activity.player?.isPlaying() == true) activity.player?.setPlayWhenReady(false) else activity.player?.setPlayWhenReady(true); activity.updatePlayPauseIcon() }
        5 -> { val p = activity.player?.getCurrentPosition() ?: 0L; activity.player?.seekToCurrentItem(5, RangesKt.a(p - 10000)) }
        6 -> { val p = activity.player?.getCurrentPosition() ?: 0L; activity.player?.seekToCurrentItem(5, (p + 10000).coerceAtMost(activity.player?.getDuration() ?: 0L)) }
        7 -> { activity.aspectModeIndex = (activity.aspectModeIndex + 1) % activity.aspectModes.size; val m = activity.aspectModes[activity.aspectModeIndex]; activity.playerView.resizeMode = m.mode; activity.btnAspectRatio.text = m.name }
        0 -> activity.playNextEpisode()
        else -> { activity.controlsVisible = !activity.controlsVisible; if (activity.controlsVisible) activity.showControls() else activity.hideControls() }
    } }
}
