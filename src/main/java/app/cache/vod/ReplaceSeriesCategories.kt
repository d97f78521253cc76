package app.cache.vod

import entity.CategoryEntity

/**
 * Substitui as categorias de séries armazenadas.
 *
 * Remove primeiro todas as categorias de tipo `"series"` do cache e em
 * seguida insere a nova lista em chunks de [CHUNK_INSERT_SIZE].
 *
 * @param cache cache que fornece o banco
 * @param entities nova lista de categorias a persistir
 */
class ReplaceSeriesCategories(
    private val cache: RoomVodCache,
    private val entities: List<CategoryEntity>
) {
    suspend operator fun invoke() {
        cache.database.categoriesDao().deleteByType("series")
        entities.chunked(CHUNK_INSERT_SIZE).forEach { cache.database.categoriesDao().insert(it) }
    }
}
