// Stand-ins for Media3 DrmSessionEventListener (MediaEventListener) and its EventDispatcher (SeriesCompanionArgs),
// which hands each event on to its listeners.
package drm

import mediasource.MediaPeriodId

interface MediaEventListener {
    fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int)
    fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?)
    fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception)
    fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?)
    fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaPeriodId?)
    fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?)
    fun onIdle()
}

/**
 * Media3's dispatcher posts each event on its listener's handler; here the listeners are called
 * directly on the caller's thread, in list order.
 */
class SeriesCompanionArgs(
    @JvmField val listeners: List<MediaEventListener>,
    @JvmField val windowIndex: Int,
    @JvmField val mediaPeriodId: MediaPeriodId?,
) {
    fun drmSessionAcquired(state: Int) = listeners.forEach { it.onDrmSessionAcquired(windowIndex, mediaPeriodId, state) }
    fun drmKeysLoaded() = listeners.forEach { it.onDrmKeysLoaded(windowIndex, mediaPeriodId) }
    fun drmSessionManagerError(error: Exception) = listeners.forEach { it.onDrmSessionManagerError(windowIndex, mediaPeriodId, error) }
    fun drmKeysRestored() = listeners.forEach { it.onDrmKeysRestored(windowIndex, mediaPeriodId) }
    fun drmKeysRemoved() = listeners.forEach { it.onDrmKeysRemoved(windowIndex, mediaPeriodId) }
    fun drmSessionReleased() = listeners.forEach { it.onDrmSessionReleased(windowIndex, mediaPeriodId) }
}
