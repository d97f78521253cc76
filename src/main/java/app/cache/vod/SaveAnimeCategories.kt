/*
 * Replaces the "anime" categories inside one transaction, inserting one row per call. After that
 * it records the time under ts_anime_cats and in animeTimestamp. invoke has a CoroutineScope
 * receiver, so it is called from within a scope.
 */
package app.cache.vod

import android.util.Log
import androidx.room.withTransaction
import app.cache.mapper.CategoryMapper
import com.cinema.app.model.Category
import kotlinx.coroutines.CoroutineScope

class SaveAnimeCategories(private val cacheManager: CategoryCache, private val categories: List<Category>  ) {
    suspend fun CoroutineScope.invoke(): Int{
        val mappedCategories = categories.map { category ->
            CategoryMapper.mapCategory(category = category, type = "anime")
        }

        cacheManager.database().withTransaction {
            cacheManager.database().categoriesDao().deleteByType("anime")

            mappedCategories.forEach { entity ->
                cacheManager.database().categoriesDao().insertAll(entity)
            }
        }

        // The stamp is written only after the transaction returns, so a failed save keeps the old
        // one.
        val now = System.currentTimeMillis()
        cacheManager.saveTimestamp("ts_anime_cats", now)
        cacheManager.animeTimestamp = now

        // The result is the Int that Log.d returns, not the category count.
        return Log.d("RoomVodCache", "Categorias de anime salvas: ${categories.size}")
    }

}
