// Stand-in for Media3 BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener.
package bandwidth

import analytics.BandwidthListener

/**
 * Unlike Media3's HandlerAndListener, this has no Handler.
 */
class ListenerEntry(@JvmField val listener: BandwidthListener) {
    @JvmField var released: Boolean = false
}
