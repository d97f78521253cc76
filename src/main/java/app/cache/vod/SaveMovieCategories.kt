/*
 * Replaces the "movie" categories inside one transaction, one insert call per row, then stamps
 * ts_global and globalTimestamp. The movie, series and series-category saves share that key, so it
 * holds the latest of these writes.
 */
package app.cache.vod

import android.util.Log
import androidx.room.withTransaction
import app.cache.mapper.CategoryMapper
import com.cinema.app.model.Category
import kotlinx.coroutines.CoroutineScope

class SaveMovieCategories(private val cacheManager: CategoryCache,private val categories: List<Category>) {
  suspend fun CoroutineScope.invoke(): Int {
      // Mapear categorias
      val mappedCategories = categories.map { category ->
          CategoryMapper.mapCategory(category, "movie")
      }

      // Salvar em uma única transação
      cacheManager.database().withTransaction {
          // The delete and the inserts commit together, so readers never see an empty category set
          // in between.
          cacheManager.database().categoriesDao().deleteByType("movie")

          mappedCategories.forEach { entity ->
              cacheManager.database().categoriesDao().insertAll(entity)
          }
      }

      val now = System.currentTimeMillis()
      cacheManager.saveTimestamp("ts_global", now)
      cacheManager.globalTimestamp = now

      // The result is Log.d's Int, not the category count.
      return Log.d("RoomVodCache", "Categorias de filmes salvas: ${categories.size}")
  }
}
