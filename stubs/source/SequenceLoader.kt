// Stand-ins for Media3 exoplayer source types under the member names the code uses: SequenceableLoader (a isLoading,
// c continueLoading, f nextLoadPositionUs, p bufferedPositionUs, v reevaluateBuffer), its Callback (b), TrackGroupArray.
package source

import common.TrackGroup
import loading.LoadingInfo

interface SequenceLoader {
    fun a(): Boolean
    fun c(loadingInfo: LoadingInfo): Boolean
    fun f(): Long
    fun p(): Long
    fun v(positionUs: Long)
}

interface LoaderCallback {
    fun b(loader: SequenceLoader)
}

class TrackGroupArray(vararg groups: TrackGroup) {
    private val groups = groups
    @JvmField val length: Int = groups.size

    fun get(index: Int): TrackGroup = groups[index]
}
