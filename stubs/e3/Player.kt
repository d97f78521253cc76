// Stand-ins for androidx.media3.common Player names. r0_2 is Player.Listener under the method
// names the code uses; only onPlaybackStateChanged (A) and onPlayerError (t) are handed on.
package e3

import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup

typealias q0_2 = Player.Commands
typealias n1_2 = androidx.media3.common.Tracks
typealias f0_2 = androidx.media3.common.MediaItem
typealias p0_2 = androidx.media3.common.PlaybackParameters
typealias p_2 = androidx.media3.common.DeviceInfo
typealias k1_2 = androidx.media3.common.VideoSize
typealias n0_2 = Player.Events
typealias h0_2 = androidx.media3.common.MediaMetadata
typealias s0_2 = Player.PositionInfo
typealias i1 = androidx.media3.common.Timeline

/**
 * The other short-named methods are never reached from a Player, because its remaining callbacks
 * keep Player.Listener's empty default bodies.
 */
interface r0_2 : Player.Listener {
    fun A(p0: Int)
    fun B(p0: CueGroup)
    fun F(p0: Boolean)
    fun G(p0: Int, p1: Int)
    fun H(p0: q0_2)
    fun I()
    fun K(p0: n1_2)
    fun L(p0: f0_2, p1: Int)
    fun N(p0: p0_2)
    fun P(p0: Boolean)
    fun a(p0: Int)
    fun b(p0: p_2)
    fun c(p0: Int)
    fun d()
    fun e(p0: k1_2)
    fun f(p0: n0_2)
    fun h(p0: Int)
    fun j(p0: PlaybackException)
    fun k(p0: Metadata)
    fun l(p0: Boolean)
    fun m()
    fun n(p0: h0_2)
    fun p(p0: Boolean)
    fun q(p0: List<*>)
    fun s(p0: Int, p1: Boolean)
    fun t(error: PlaybackException)
    fun u(p0: Int, p1: s0_2, p2: s0_2)
    fun v(p0: Int, p1: Boolean)
    fun z(p0: i1)

    override fun onPlaybackStateChanged(playbackState: Int) = A(playbackState)
    override fun onPlayerError(error: PlaybackException) = t(error)
}
