// Stand-in for Glide's DiskLruCache.Editor under the kept cache's names (owner = the cache, kind 0 = commit
// through DiskLruCache.completeEdit); hands on to the real editor.
package editor

import app.cache.DiskLruCache
import java.io.File
import java.io.IOException

class CacheEditor(@JvmField val owner: DiskLruCache, val editor: com.bumptech.glide.disklrucache.DiskLruCache.Editor) {
    @JvmField val kind = 0
    @JvmField var committed = false

    fun getFile(): File = editor.getFile(0)

    @Throws(IOException::class)
    fun complete(success: Boolean) {
        if (success) editor.commit() else editor.abort()
        committed = true
    }

    @Throws(IOException::class)
    fun abort() = editor.abort()
}
