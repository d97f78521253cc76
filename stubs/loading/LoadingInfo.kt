// Stand-in for Media3 LoadingInfo: the playback position a loader continues from.
package loading

class LoadingInfo(@JvmField val playbackPositionUs: Long)
