package app.series

import com.cinema.app.model.Category
import kotlinx.coroutines.withContext
import y7.AppDispatchers

/** Categorias somente do cache VOD (sem rede). */
class CachedCategoriesLoader2(
    private val repository: ContentRepository,
    private val key: String
) {
    suspend fun load(): List<Category>? {
        return try {
            repository.categoryCache?.let { store ->
                withContext(AppDispatchers.io) { store.getCachedCategories() }
            }
        } catch (e: Exception) {
            null
        }
    }
}
