// Stand-ins for Media3 exoplayer source event types the kept MediaEventForwarder uses (its listener interface,
// MediaPeriodId, LoadEventInfo, MediaLoadData, the composite source holder and the event dispatcher that
// hands each event on to its listeners).
package mediasource

import drm.SeriesCompanionArgs
import java.io.IOException

interface MediaSourceEventListener {
    fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData)
    fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData)
    fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)
    fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)
    fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData)
    fun onLoadError(
        windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData,
        error: IOException, wasCanceled: Boolean,
    )
}

/**
 * Holds and compares only the period uid, whereas Media3's MediaPeriodId also carries ad group, ad
 * index and window sequence number into equality and copies.
 */
class MediaPeriodId(@JvmField val periodUid: Any?) {
    fun copyWithPeriodUid(newPeriodUid: Any?) = if (periodUid == newPeriodUid) this else MediaPeriodId(newPeriodUid)

    override fun equals(other: Any?) = other is MediaPeriodId && other.periodUid == periodUid
    override fun hashCode() = periodUid.hashCode()
}

class LoadEventInfo

class MediaLoadData(
    @JvmField val dataType: Int,
    @JvmField val trackType: Int,
    @JvmField val trackFormat: Any?,
    @JvmField val trackSelectionReason: Int,
    @JvmField val trackSelectionData: Any?,
    @JvmField val mediaStartTimeMs: Long,
    @JvmField val mediaEndTimeMs: Long,
)

object TimelineUtil {
    @JvmField val UNSET = Any()
}

open class MediaSourceState(@JvmField val state: PeriodState) {
    class PeriodState(@JvmField val period: Any?)
}

class MediaSourceHolder(
    state: PeriodState,
    @JvmField val dispatcher: EventDispatcher,
    @JvmField val companionArgs: SeriesCompanionArgs,
) : MediaSourceState(state)

/**
 * Calls each listener at once on the calling thread, whereas Media3's dispatcher posts every event
 * to the handler registered with that listener.
 */
class EventDispatcher(
    @JvmField val listeners: List<MediaSourceEventListener>,
    @JvmField val windowIndex: Int,
    @JvmField val mediaPeriodId: MediaPeriodId?,
) {
    fun downstreamFormatChanged(data: MediaLoadData) = listeners.forEach { it.onDownstreamFormatChanged(windowIndex, mediaPeriodId, data) }
    fun upstreamDiscarded(data: MediaLoadData) = listeners.forEach { it.onUpstreamDiscarded(windowIndex, mediaPeriodId, data) }
    fun loadStarted(info: LoadEventInfo, data: MediaLoadData) = listeners.forEach { it.onLoadStarted(windowIndex, mediaPeriodId, info, data) }
    fun loadCompleted(info: LoadEventInfo, data: MediaLoadData) = listeners.forEach { it.onLoadCompleted(windowIndex, mediaPeriodId, info, data) }
    fun loadCanceled(info: LoadEventInfo, data: MediaLoadData) = listeners.forEach { it.onLoadCanceled(windowIndex, mediaPeriodId, info, data) }
    fun loadError(info: LoadEventInfo, data: MediaLoadData, error: IOException, wasCanceled: Boolean) =
        listeners.forEach { it.onLoadError(windowIndex, mediaPeriodId, info, data, error, wasCanceled) }
}
