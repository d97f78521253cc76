// Stand-ins for Media3 exoplayer names: e0_2 = ExoPlayer's track-selection calls (D get, R set);
// c_2 = AudioFocusManager's focus listener (b = the manager: d = audio attributes / focus state, b = player
// command, a = abandon focus).
package l3

import androidx.media3.common.AudioAttributes
import androidx.media3.common.TrackSelectionParameters

interface e0_2 {
    fun D(): TrackSelectionParameters
    fun R(parameters: TrackSelectionParameters)
}

class c_2(@JvmField val b: FocusManager)

class FocusManager(var d: Attributes?) {
    var focusState = 0
    var playerCommand = 1
    var focusHeld = true

    class Attributes(attributes: AudioAttributes) {
        val c: Int = attributes.contentType
    }

    fun d(state: Int) { focusState = state }
    fun b(command: Int) { playerCommand = command }
    fun a() { focusHeld = false }
}
