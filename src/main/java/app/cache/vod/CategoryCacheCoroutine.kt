package app.cache.vod

import com.cinema.app.model.Category

class CategoryCacheCoroutine(
    private val repository: CategoryCache
) : suspend () -> List<Category>? {

    override suspend fun invoke(): List<Category>? {
        val cached = repository.database.categoriesDao().byType("series")
        return if (cached.isNotEmpty()) {
            // Zero means the global timestamp was not yet loaded; it is read once, and only when
            // cached categories exist.
            if (repository.globalTimestamp == 0L) {
                repository.globalTimestamp = repository.readTimestamp("ts_global")
            }
            cached.map { Category(it.categoryId, it.categoryName, it.parentId) }
        } else {
            null
        }
    }
}
