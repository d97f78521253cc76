// Stand-in for Glide's disklrucache DiskLruCache as the kept cache sources use it (its members are private in
// Glide): hands on to com.bumptech.glide.disklrucache.DiskLruCache (app version 1, one value per key), which
// does its own journal upkeep. ImageRequestBuilder.SUPPORTED_CHARSET is disklrucache's Util.US_ASCII.
package app.cache

import editor.CacheEditor
import java.io.File
import java.io.IOException
import java.io.Writer
import java.nio.charset.Charset

class DiskLruCache private constructor(
    @JvmField val directory: File,
    private val cache: com.bumptech.glide.disklrucache.DiskLruCache,
) {
    @JvmField val valueCount = 1
    @JvmField var journalWriter: Writer? = null
    @JvmField var redundantOpCount = 0

    @Throws(IOException::class)
    fun get(key: String): FileDiskCache? = cache.get(key)?.let {
        FileDiskCache(this, key, 0L, arrayOf(it.getFile(0)), longArrayOf(it.getLength(0)))
    }

    @Throws(IOException::class)
    fun edit(key: String): CacheEditor? = cache.edit(key)?.let { CacheEditor(this, it) }

    @Throws(IOException::class)
    fun trimToSize() = cache.flush()
    fun needsRebuild() = false
    fun rebuildJournal() {}

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun open(directory: File, maxSize: Long) =
            DiskLruCache(directory, com.bumptech.glide.disklrucache.DiskLruCache.open(directory, 1, 1, maxSize))

        @JvmStatic
        @Throws(IOException::class)
        fun completeEdit(cache: DiskLruCache, editor: CacheEditor, success: Boolean) {
            if (success) editor.editor.commit() else editor.editor.abort()
        }
    }
}

object ImageRequestBuilder {
    @JvmField val SUPPORTED_CHARSET: Charset = Charsets.US_ASCII
}
