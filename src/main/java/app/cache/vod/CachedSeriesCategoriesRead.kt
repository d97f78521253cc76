/*
 * Reads the series-type category rows cached in the local database and maps them to Category
 * models, returning null when none are cached.
 */
package app.cache.vod

import com.cinema.app.model.Category

class CachedSeriesCategoriesRead(
    private val store: CategoryCache
) : suspend () -> List<Category>? {

    override suspend fun invoke(): List<Category>? {
        val cached = store.database.categoriesDao().byType("series")
        return if (cached.isNotEmpty()) {
            // When the shared global timestamp is still zero, a non-empty read fills it from the
            // stored "ts_global" value.
            if (store.globalTimestamp == 0L) {
                store.globalTimestamp = store.readTimestamp("ts_global")
            }
            cached.map { Category(it.categoryId, it.categoryName, it.parentId) }
        } else {
            null
        }
    }
}
