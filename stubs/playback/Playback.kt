// Stand-ins for Media3 ExoPlayerImpl state read by ViewUpdateTask kind 0: the player's skip-silence flag
// (enabled), its listener set, and the event sent when the flag changes (onSkipSilenceEnabledChanged).
package playback

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet

class PlaybackHolder(@JvmField val player: PlayerState)

class PlayerState(@JvmField val listeners: ListenerSet<Player.Listener>) {
    @JvmField var enabled = false
}

class StateChangeEvent(private val kind: Int, private val enabled: Boolean) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) = listener.onSkipSilenceEnabledChanged(enabled)
}
