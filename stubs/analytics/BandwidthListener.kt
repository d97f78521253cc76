// Stand-ins for Media3 BandwidthMeter.EventListener and its EventDispatcher entry (HandlerAndListener).
package analytics

interface BandwidthListener
