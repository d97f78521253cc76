/*
 * Replaces the movie_items rows of one scope. It deletes them, then inserts each chunk; a chunk
 * that throws is retried row by row, and a row that still throws is skipped. SaveMovies runs it
 * inside withTransaction.
 */
package app.cache.vod

import com.cinema.app.cache.model.CachedItem

class ReplaceMovieItems(private val cacheManager: CategoryCache,private val catKey: String , private val chunks: List<List<CachedItem>>) {
    suspend operator fun invoke() {
        cacheManager.database().movieItemDao().deleteByCacheCatId(catKey)
        chunks.forEach { chunk ->
            try {
                cacheManager.database().movieItemDao().insertAll(chunk)
            } catch (e: Exception) {
                // Se o lote falhar, insere item por item
                chunk.forEach { categoryItem ->
                    try {cacheManager.database().movieItemDao().insertAll(listOf(categoryItem))
                    } catch (e: Exception) {
                        categoryItem.id
                        e.message
                    }
                }
            }
        }
    }
}
