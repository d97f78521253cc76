package app.cache.vod

import android.util.Log
import androidx.room.withTransaction
import com.cinema.app.model.Category
import app.cache.mapper.toEntity

/**
 * Salva as categorias de séries no cache Room.
 *
 * Antes de inserir, remove todas as categorias de tipo `"series"`.
 * A remoção e a inserção são feitas em uma transação.
 *
 * @param cache cache que fornece o banco e os timestamps
 * @param categories lista de categorias a persistir
 */
class SaveSeriesCategories(
    private val cache: RoomVodCache,
    private val categories: List<Category>
) {
    suspend operator fun invoke(): Int {
        val entities = categories.map { it.toEntity("series") }
        cache.database.withTransaction { ReplaceSeriesCategories(cache, entities)() }
        val now = System.currentTimeMillis()
        cache.saveTimestamp("ts_global", now); cache.globalTimestamp = now
        return Log.d("RoomVodCache", "Categorias de séries salvas: ${categories.size}")
    }
}
