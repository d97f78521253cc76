// Stand-in for coil.memory.MemoryCache.Builder (b = maxSizePercent, a() = build).
package a6

import android.content.Context
import coil.memory.MemoryCache

class c_2(private val context: Context) {
    var b: Double = 0.25

    fun a(): MemoryCache = MemoryCache.Builder(context).maxSizePercent(b).build()
}
