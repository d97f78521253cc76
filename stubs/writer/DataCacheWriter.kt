// Stand-in for Glide's DataCacheWriter: the encoder, data and options a disk-cache put writes with.
package writer

class DataCacheWriter(@JvmField val encoder: Any, @JvmField val data: Any?, @JvmField val options: Any?)
