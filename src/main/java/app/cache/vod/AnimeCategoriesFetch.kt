/*
 * Reads cached anime categories by joining the rows of three type tags into one Category list. An
 * empty result gives null and leaves animeTimestamp unchanged.
 */
package app.cache.vod

import com.cinema.app.model.Category

suspend fun CategoryCache.getCachedAnimeCategories(): List<Category>? = AnimeCategoriesFetch(this)()

class AnimeCategoriesFetch(private val cache: CategoryCache) {
    suspend operator fun invoke(): List<Category>? {
        val db = cache.database.categoriesDao()
        val rows = db.byType("anime") +
                db.byType("anime_vod") +
                db.byType("anime_series")
        if (rows.isEmpty()) return null
        // The stored timestamp is loaded only when rows exist; a missing key reads as 0.
        cache.animeTimestamp = cache.readTimestamp("ts_anime_cats")
        return rows.map { Category(it.categoryId, it.categoryName, it.parentId) }
    }
}
