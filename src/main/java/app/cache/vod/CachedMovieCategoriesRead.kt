/*
 * Reads cached movie categories. An empty table gives null; otherwise globalTimestamp is first
 * reloaded from the stored "ts_global" value.
 */
package app.cache.vod

import com.cinema.app.model.Category

class CachedMovieCategoriesRead(private val cache: CategoryCache) {
    suspend operator fun invoke(): List<Category>? {
        val rows = cache.database.categoriesDao().byType("movie")
        if (rows.isEmpty()) return null
        cache.globalTimestamp = cache.readTimestamp("ts_global")
        return rows.map { Category(it.categoryId, it.categoryName, it.parentId) }
    }
}
