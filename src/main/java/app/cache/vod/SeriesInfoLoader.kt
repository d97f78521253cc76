/*
 * Reads the stored info JSON for one series by id and parses it with Gson into a
 * SeriesInfoResponse. A missing row and JSON that fails to parse both yield null.
 */
package app.cache.vod

import com.cinema.app.model.SeriesInfoResponse
import com.google.gson.Gson

class SeriesInfoLoader(
    private val store: CategoryCache,
    private val seriesId: Int
) : suspend () -> SeriesInfoResponse? {

    override suspend fun invoke(): SeriesInfoResponse? {
        val row = store.database.seriesInfoDao().getBySeriesId(seriesId)
        return if (row != null) {
            try {
                Gson().fromJson(row.json, SeriesInfoResponse::class.java)
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }
    }
}
