// Stand-in for coil.disk.DiskCache.Builder (a = directory, c = maxSizePercent, f = maxSizeBytes, a() = build).
package u5

import coil.disk.DiskCache
import okio.Path

class a_2 {
    var a: Path? = null
    var c: Double = 0.02
    var f: Long = 0L

    fun a(): DiskCache = DiskCache.Builder().directory(a!!).apply {
        if (f > 0) maxSizeBytes(f) else maxSizePercent(c)
    }.build()
}
