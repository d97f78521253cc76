/*
 * Reads cached kids categories by joining the rows of three type tags into one Category list. An
 * empty result gives null and leaves kidsTimestamp unchanged.
 */
package app.cache.vod

import com.cinema.app.model.Category

suspend fun CategoryCache.getCachedKidsCategories(): List<Category>? = KidsCategoriesFetch(this)()

class KidsCategoriesFetch(private val cache: CategoryCache) {
    suspend operator fun invoke(): List<Category>? {
        val db = cache.database.categoriesDao()
        val rows = db.byType("kids") +
                db.byType("kids_vod") +
                db.byType("kids_series")
        if (rows.isEmpty()) return null
        // The stored timestamp is loaded only when rows exist; a missing key reads as 0.
        cache.kidsTimestamp = cache.readTimestamp("ts_kids_cats")
        return rows.map { Category(it.categoryId, it.categoryName, it.parentId) }
    }
}
