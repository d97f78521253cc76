// Stand-in for androidx.core.util.Pools.Pool as Glide's factories keep it.
package pools

interface Pool : androidx.core.util.Pools.Pool<Any>
