package app.cache.vod

import com.cinema.app.cache.model.CachedItem

class SyncCategoryItemsLambda(private val cacheManager: CategoryCache,private val type: String , private val categories: List<List<CachedItem>>) {
    suspend operator fun invoke() {
        cacheManager.database().movieItemDao().deleteByType(type)
        categories.forEach { categoryItems ->
            try {
                cacheManager.database().movieItemDao().insertAll(categoryItems)
            } catch (e: Exception) {
                // Se o lote falhar, insere item por item
                categoryItems.forEach { categoryItem ->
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
