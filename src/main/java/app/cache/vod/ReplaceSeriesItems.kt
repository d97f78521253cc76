package app.cache.vod

import com.cinema.app.cache.model.CachedSeriesItem

/**
 * Remove as séries da categoria [catKey] e insere [entities] em chunks de
 * [CHUNK_INSERT_SIZE], com uma segunda tentativa individual por item em caso
 * de falha de chunk.
 *
 * Assim um item problemático não descarta o chunk inteiro.
 *
 * @param cache cache que fornece o banco
 * @param catKey chave da categoria cujas séries são substituídas
 * @param entities lista de [CachedSeriesItem] a inserir
 */
class ReplaceSeriesItems(
    private val cache: RoomVodCache,
    private val catKey: String,
    private val entities: List<CachedSeriesItem>
) {
    suspend operator fun invoke() {
        cache.database.streamDao().deleteByCategory(catKey)

        entities.chunked(CHUNK_INSERT_SIZE).forEach { chunk ->
            try {
                cache.database.streamDao().insert(chunk)
            } catch (e: Exception) {
                // Fallback item a item quando o chunk inteiro falha
                chunk.forEach { item ->
                    try {
                        cache.database.streamDao().insert(listOf(item))
                    } catch (itemErr: Exception) {
                        // Item ignorado
                    }
                }
            }
        }
    }
}
