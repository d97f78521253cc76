package app.cache.vod

import android.util.Log
import androidx.room.withTransaction
import com.cinema.app.model.Series
import app.cache.mapper.toEntity

/**
 * Salva uma lista de séries no cache Room.
 *
 * No máximo 10000 séries são salvas. Dentro de uma transação, as séries da
 * categoria são removidas e as novas inseridas em chunks (ver [ReplaceSeriesItems]).
 * Depois são gravados o timestamp da categoria e o global.
 *
 * @param cache     cache que fornece o banco e os timestamps
 * @param category  ID da categoria; `null` usa a chave sentinela `"_all_"`
 * @param series    lista de séries a persistir
 */
class SaveSeries(
    private val cache: RoomVodCache,
    private val category: String?,
    private val series: List<Series>
) {
    suspend operator fun invoke(): Int {
        val catKey = category ?: "_all_"
        val safeSeries = if (series.size > 10000) {
            series.take(10000)
        } else series

        return try {
            val entities = safeSeries.map { it.toEntity(catKey) }
            cache.database.withTransaction { ReplaceSeriesItems(cache, catKey, entities)() }

            val now = System.currentTimeMillis()
            cache.saveTimestamp(app.actor.CacheTimestampKeys.seriesListKey(catKey), now)
            cache.saveTimestamp("ts_global", now)
            cache.globalTimestamp = now

            Log.d("RoomVodCache", "Séries salvas (cat: ${category ?: "todos"}): ${entities.size}")
        } catch (e: Exception) {
            Log.e("RoomVodCache", "Erro ao salvar séries", e)
        }
    }
}
