package app.cache.vod

import android.util.Log
import androidx.room.withTransaction
import app.cache.mapper.toEntity
import com.cinema.app.model.VodStream

/**
 * Salva uma lista de filmes no cache Room.
 *
 * No máximo 10000 filmes são salvos, e eles são inseridos em uma transação.
 * Chamar com `null` em [category] salva sob a chave `"_all_"`, que representa
 * o catálogo completo.
 *
 * @param cache cache que fornece o banco e os timestamps
 * @param category ID da categoria; `null` usa a chave sentinela `"_all_"`
 * @param streams lista de streams de vídeo a persistir
 */
class SaveMovies(
    private val cache: RoomVodCache,
    private val category: String?,
    private val streams: List<VodStream>
) {
    suspend operator fun invoke(): Int {
        val catKey = category ?: "_all_"
        val safeStreams = if (streams.size > 10000) {
            streams.take(10000)
        } else streams

        return try {
            val entities = safeStreams.map { it.toEntity(catKey) }
            cache.database.withTransaction { ReplaceMovieItems(cache, catKey, entities.chunked(CHUNK_INSERT_SIZE))() }

            val now = System.currentTimeMillis()
            cache.saveTimestamp(app.actor.CacheTimestampKeys.movieListKey(catKey), now)
            cache.saveTimestamp("ts_global", now)
            cache.globalTimestamp = now

            Log.d("RoomVodCache", "Filmes salvos (cat: ${category ?: "todos"}): ${entities.size}")
        } catch (e: Exception) {
            Log.e("RoomVodCache", "Erro ao salvar filmes", e)
        }
    }
}
