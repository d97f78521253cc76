/*
 * Caches VOD categories, movies, series and series info in the app database, and hands most reads
 * and writes to small helper objects built with this instance. Helpers reach the lazily fetched
 * database through database and may refresh the volatile timestamps that the one-day and four-hour
 * checks compare with the clock. Save calls switch to the IO dispatcher; reads run in the caller's
 * context.
 */
package app.cache.vod

import android.content.Context
import android.util.Log

import com.cinema.app.data.db.CinemaDatabase
import com.cinema.app.model.Category
import com.cinema.app.model.Series
import com.cinema.app.model.SeriesInfoResponse
import com.cinema.app.model.VodStream
import com.google.gson.Gson

import entity.CacheTimestampEntity
import entity.SeriesInfoEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.actor.CacheTimestampKeys

class CategoryCache(private val context: Context) {
    /**
     * Fetched from CinemaDatabase.getInstance only on first access, so building a CategoryCache
     * does no database work.
     */
    private val db by lazy { CinemaDatabase.getInstance(context) }

    // ── TTL compartilhado ─────────────────────────────────────────────────────────
    @Volatile var globalTimestamp:    Long = 0L
    /**
     * Filled by the anime category reader from "ts_anime_cats". A value of 0 means not yet read,
     * and both freshness checks return false for 0.
     */
    @Volatile var animeTimestamp:     Long = 0L
    /**
     * Same rule for kids, loaded from "ts_kids_cats".
     */
    @Volatile var kidsTimestamp:      Long = 0L

    // 24 horas
    fun isWithinOneDay(ts: Long) = ts > 0L && System.currentTimeMillis() - ts < 86_400_000L

    // 4 horas
    fun isWithinFourHours(ts: Long) = ts > 0L && System.currentTimeMillis() - ts < 14_400_000L

    // ── Helpers de timestamp ──────────────────────────────────────────────────────
    internal suspend fun readTimestamp(key: String) =
        db.cacheTimestampDao().get(key)?.timestamp ?: 0L

    /**
     * readTimestamp later returns this value for key, or 0 when nothing was saved under it.
     */
    internal suspend fun saveTimestamp(key: String, ts: Long) {
        db.cacheTimestampDao().set(CacheTimestampEntity(key, ts))
    }

    // ── Movies — categorias ───────────────────────────────────────────────────────
    suspend fun getCachedCategories(): List<Category>?     = CachedMovieCategoriesRead(this)()
    /**
     * Inside withContext, this is the coroutine scope, so this@CategoryCache is needed to pass the
     * cache itself.
     */
    suspend fun saveCategories(cats: ArrayList<Category>) = withContext(Dispatchers.IO) {
        SaveMovieCategories(this@CategoryCache, cats).run { invoke() }
    }

    // ── Movies — filmes de uma categoria ──────────────────────────────────────────
    suspend fun getCachedMovies(categoryId: String?): List<VodStream>? =
        CachedMoviesRead(this, categoryId)()

    /**
     * CachedMoviesRead looks up a null categoryId under the "_all_" key.
     */
    suspend fun saveMovies(categoryId: String?, movies: List<VodStream>) = withContext(Dispatchers.IO) {
        SaveMovies(this@CategoryCache, categoryId, movies)()
    }

    // ── Series — categorias ───────────────────────────────────────────────────────
    suspend fun getCachedSeriesCategories(): List<Category>?     = CachedSeriesCategoriesRead(this)()
    suspend fun saveSeriesCategories(cats: ArrayList<Category>)  = withContext(Dispatchers.IO) {
        SaveSeriesCategories(this@CategoryCache, cats)()
    }

    // ── Series — séries de uma categoria ─────────────────────────────────────────
    suspend fun getCachedSeries(categoryId: String?): List<Series>? =
        CachedSeriesRead(this, categoryId)()

    suspend fun saveSeries(categoryId: String?, series: List<Series>) = withContext(Dispatchers.IO) {
        SaveSeries(this@CategoryCache, categoryId, series)()
    }

    // ── Animes e kids — categorias ───────────────────────────────────────────────
    suspend fun saveAnimeCategories(cats: List<Category>) = withContext(Dispatchers.IO) {
        SaveAnimeCategories(this@CategoryCache, cats).run { invoke() }
    }

    suspend fun saveKidsCategories(cats: List<Category>) = withContext(Dispatchers.IO) {
        SaveKidsCategories(this@CategoryCache, cats).run { invoke() }
    }

    // ── Series Info (temporadas/eps) ──────────────────────────────────────────────
    suspend fun saveSeriesInfo(seriesId: Int, info: SeriesInfoResponse) =
        withContext(Dispatchers.IO) {
            // Failures are logged and not rethrown. If only the timestamp write fails, the series
            // info row stays saved without it.
            try {
                val json = Gson().toJson(info)
                db.seriesInfoDao().set(SeriesInfoEntity(seriesId, json, System.currentTimeMillis()))
                // The clock is read again here, so this timestamp can be a few milliseconds later
                // than the row's.
                saveTimestamp(CacheTimestampKeys.seriesInfoKey(seriesId), System.currentTimeMillis())
                Log.d("RoomVodCache", "SeriesInfo salva: " + "id=" + seriesId)
            } catch (e: Exception) {
                Log.e("RoomVodCache", "Erro ao salvar series_info id=$seriesId", e)
            }
        }

    /**
     * The shown helpers read the database through this property; database() returns the same
     * instance.
     */
    val database: CinemaDatabase
        get() = db

    fun database(): CinemaDatabase = db
}
