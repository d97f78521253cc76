// Stand-in for Glide's ArrayPool (hands on to com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool).
package memory

class ArrayPool(private val pool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) {
    fun get(arrayClass: Class<*>, size: Int): Any = pool.get(size, arrayClass)

    fun put(array: Any) = pool.put(array)
}
