/*
 * Listens to player events for PlayerActivity and writes straight into the activity's views and
 * fields. A acts on integer values 1 to 4: it shows or hides the loading indicator, restarts the
 * position-saving job, and at the end of playback clears the saved position before playing the
 * next episode or closing. t shows a playback error.
 */
package app.content

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.text.CueGroup
import com.cinema.app.ui.PlayerActivity
import com.cinema.app.util.PlaybackPositionManager
import kotlinx.coroutines.launch

internal class PlayerEventListener(
    private val activity: PlayerActivity
) : e3.r0_2 {
    /**
     * Values other than 1 to 4 are ignored.
     */
    override fun A(p0: Int) {
        when (p0) {
            2 -> activity.loadingIndicator.visibility = View.VISIBLE

            3 -> {
                activity.loadingIndicator.visibility = View.GONE
                activity.tvError.visibility = View.GONE
                // The old job is cancelled before a new one is launched, so repeated 3 values
                // leave only one PositionSaveLoop running from here.
                activity.positionJob?.cancel()
                activity.positionJob = activity.lifecycleScope.launch {
                    PositionSaveLoop(activity)
                }
                // Focus moves to the player view only while the controls are hidden, so it stays
                // on the controls when they are shown.
                if (!activity.controlsVisible) {
                    activity.playerView.requestFocus()
                }
            }

            1 -> activity.loadingIndicator.visibility = View.GONE

            4 -> {
                // The stored position for this stream or episode is cleared before anything else
                // happens.
                PlaybackPositionManager.clearPosition(
                    activity,
                    activity.streamId,
                    activity.isMovie,
                    activity.seriesId,
                    activity.season,
                    activity.episodeNum
                )
                // A null or 0 nextEpisodeId means there is no next episode to play.
                if (activity.nextEpisodeId != null && 0 != activity.nextEpisodeId) {
                    activity.playNextEpisode()
                } else if (!activity.nextEpisodePending) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * This and the other empty overrides ignore their events; only A and t act.
     */
    override fun B(p0: CueGroup) {}

    override fun F(p0: Boolean) {}

    override fun G(p0: Int, p1: Int) {}

    override fun H(p0: e3.q0_2) {}

    override fun I() {}

    override fun K(p0: e3.n1_2) {}

    override fun L(p0: e3.f0_2, p1: Int) {}

    override fun N(p0: e3.p0_2) {}

    override fun P(p0: Boolean) {}

    override fun a(p0: Int) {}

    override fun b(p0: e3.p_2) {}

    override fun c(p0: Int) {}

    override fun d() {}

    override fun e(p0: e3.k1_2) {}

    override fun f(p0: e3.n0_2) {}

    override fun h(p0: Int) {}

    override fun j(p0: PlaybackException) {}

    override fun k(p0: Metadata) {}

    override fun l(p0: Boolean) {}

    override fun m() {}

    override fun n(p0: e3.h0_2) {}

    override fun p(p0: Boolean) {}

    override fun q(p0: List<*>) {}

    override fun s(p0: Int, p1: Boolean) {}

    override fun t(error: PlaybackException) {
        activity.loadingIndicator.visibility = View.GONE
        activity.tvError.visibility = View.VISIBLE
        // A null message shows as "Erro: null" because string concatenation turns null into that
        // text.
        activity.tvError.text = "Erro: " + error.message
    }

    override fun u(p0: Int, p1: e3.s0_2, p2: e3.s0_2) {}

    override fun v(p0: Int, p1: Boolean) {}

    override fun z(p0: e3.i1) {}
}
