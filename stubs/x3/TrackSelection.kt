// Stand-ins for Media3 TrackSelectionParameters.Builder (a = clearOverridesOfType, g = enable the track type,
// v = ignoredTextSelectionFlags) and its build (i_2).
package x3

import androidx.media3.common.TrackSelectionParameters

class h_2(parameters: TrackSelectionParameters) {
    val builder: TrackSelectionParameters.Builder = parameters.buildUpon()
    var v: Int = parameters.ignoredTextSelectionFlags

    fun a(trackType: Int) { builder.clearOverridesOfType(trackType) }
    fun g(trackType: Int) { builder.setTrackTypeDisabled(trackType, false) }
}

fun i_2(builder: h_2): TrackSelectionParameters = builder.builder.setIgnoredTextSelectionFlags(builder.v).build()
