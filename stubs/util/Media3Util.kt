// Stand-ins for Media3 common.util: Util.SDK_INT (Platform), Log.e (Logger), ParsableByteArray with its data array.
package util

import android.os.Build

object Platform {
    @JvmField val SDK_INT: Int = Build.VERSION.SDK_INT
}

object Logger {
    @JvmStatic fun error(message: String, throwable: Throwable?) =
        androidx.media3.common.util.Log.e("i2_2", message, throwable)
}

class ParsableByteArray(size: Int) {
    @JvmField var data: ByteArray = ByteArray(size)
    private var position = 0
    private var limit = size

    /**
     * setPosition accepts any value here, unlike Media3, which throws IllegalArgumentException for
     * positions outside zero to limit.
     */
    fun setPosition(position: Int) { this.position = position }

    fun reset(limit: Int) {
        if (data.size < limit) data = ByteArray(limit)
        this.limit = limit
        position = 0
    }

    fun readUnsignedInt(): Long {
        var value = 0L
        repeat(4) { value = (value shl 8) or (data[position++].toLong() and 0xFF) }
        return value
    }
}
