// Stand-in for Glide's Engine.DecodeJobFactory: the provider and pool a new DecodeJob gets.
package job

class DecodeJobFactory(@JvmField val diskCacheProvider: Any, @JvmField val pool: Any)
