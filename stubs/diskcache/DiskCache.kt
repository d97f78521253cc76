// Stand-ins for Glide's DiskCache (put2/get2 = put/get), SafeKeyGenerator (hands on to the real one) and the
// write locker's lock and lock pool (DiskCacheWriteLocker.WriteLock / WriteLockPool).
package diskcache

import image.ImageRequest
import java.io.File
import java.util.ArrayDeque
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import writer.DataCacheWriter

interface DiskCache {
    fun put2(request: ImageRequest, writer: DataCacheWriter)
    fun get2(request: ImageRequest): File?
}

class CacheKeyGenerator(private val kind: Int) {
    private val generator = com.bumptech.glide.load.engine.cache.SafeKeyGenerator()

    fun getSafeKey(request: ImageRequest): String = generator.getSafeKey(request)
}

class KeyLock {
    @JvmField val lock: Lock = ReentrantLock()
    @JvmField var interestedThreads = 0
}

class KeyLockPool {
    private val pool = ArrayDeque<KeyLock>()

    fun obtain(): KeyLock = synchronized(pool) { pool.poll() } ?: KeyLock()

    fun offer(lock: KeyLock) = synchronized(pool) { if (pool.size < 10) pool.offer(lock) }
}
