// Stand-ins for Media3 HLS internals: the merged media period (MergedPeriod) and its sample stream wrappers.
package period

import common.TrackGroup
import loading.LoadingInfo
import source.SequenceLoader
import source.TrackGroupArray

class MergedPeriod(@JvmField val callback: Callback, @JvmField val wrappers: Array<StreamWrapper>) {
    @JvmField var pendingPrepareCount: Int = wrappers.size
    @JvmField var trackGroups: TrackGroupArray? = null

    interface Callback {
        fun onPrepared(period: MergedPeriod)
        fun b(period: MergedPeriod)
    }
}

class StreamWrapper(@JvmField val trackGroups: TrackGroupArray) : SequenceLoader {
    private var prepared = false

    fun checkPrepared() = check(prepared)
    fun prepared() { prepared = true }
    /**
     * Fixed answers (idle, end-of-source positions), unlike Media3's HLS wrapper, which loads
     * chunks.
     */
    override fun a() = false
    override fun c(loadingInfo: LoadingInfo) = false
    override fun f() = Long.MIN_VALUE
    override fun p() = Long.MIN_VALUE
    override fun v(positionUs: Long) {}
}
