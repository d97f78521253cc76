/*
 * Reads the category list from the repository's cache on Dispatchers.IO without using the network.
 */
package app.series

import com.cinema.app.model.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Categorias somente do cache VOD (sem rede). */
class CachedCategoriesLoader2(
    private val repository: ContentRepository,
    private val key: String
) {
    suspend fun load(): List<Category>? {
        return try {
            repository.categoryCache?.let { store ->
                withContext(Dispatchers.IO) { store.getCachedCategories() }
            }
        } catch (e: Exception) {
            // A missing cache or any exception thrown by the read both give null.
            null
        }
    }
}
