// Stand-in for a merged class under the name the code uses: with a handler it is Media3's
// AudioRendererEventListener.EventDispatcher (o = handler); with kind 29 it is Glide's DiskCacheWriteLocker
// (o = locks by key, p = lock pool, Q = release the lock of a key).
package android.support.v4.media

import android.os.Handler
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import diskcache.KeyLock
import diskcache.KeyLockPool

class k_2 private constructor(@JvmField val o: Any?, @JvmField val p: Any?, @JvmField val listener: AudioRendererEventListener?) {
    constructor(handler: Handler?, listener: AudioRendererEventListener?) : this(handler, null, listener)
    constructor(kind: Int) : this(HashMap<String, KeyLock>(), KeyLockPool(), null)

    @Suppress("UNCHECKED_CAST")
    fun Q(key: String) {
        val locks = o as MutableMap<String, KeyLock>
        val lock = synchronized(this) {
            val lock = locks.getValue(key)
            lock.interestedThreads--
            if (lock.interestedThreads == 0) {
                locks.remove(key)
                (p as KeyLockPool).offer(lock)
            }
            lock
        }
        lock.lock.unlock()
    }
}
