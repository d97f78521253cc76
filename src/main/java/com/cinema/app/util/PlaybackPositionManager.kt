/*
 * Stores and reads back resume positions in a private SharedPreferences file, one entry per movie
 * or episode. All three public methods build the entry name with key() from the same arguments.
 * Save, read and clear therefore only meet when given identical identifiers. A duration is written
 * beside each position under that name plus _duration, and clearPosition removes both.
 */
package com.cinema.app.util

import android.content.Context
import androidx.core.content.edit

/** Saved playback position of each movie and episode, to resume where the viewer stopped. */
object PlaybackPositionManager {

    private const val PREFS_NAME = "playback_positions"

    /**
     * Movies use only the stream id, while episodes add series, season and number. For example,
     * stream 100 of series 5, season 1, episode 2 gives episode_5_1_2_100. A null part is written
     * as the text null.
     */
    private fun key(streamId: Int, isMovie: Boolean, seriesId: Int?, season: Int?, episodeNum: Int?) =
        if (isMovie) "movie_$streamId" else "episode_${seriesId}_${season}_${episodeNum}_$streamId"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun savePosition(
        context: Context,
        streamId: Int,
        positionMs: Long,
        durationMs: Long,
        isMovie: Boolean,
        seriesId: Int?,
        season: Int?,
        episodeNum: Int?
    ) {
        val key = key(streamId, isMovie, seriesId, season, episodeNum)
        prefs(context).edit {
            putLong(key, positionMs)
            putLong("${key}_duration", durationMs)
        }
    }

    /** The saved position in ms, or null when nothing is saved. */
    fun getPosition(context: Context, streamId: Int, isMovie: Boolean, seriesId: Int?, season: Int?, episodeNum: Int?): Long? {
        val key = key(streamId, isMovie, seriesId, season, episodeNum)
        val prefs = prefs(context)
        // contains() tells a saved 0 apart from a missing entry, so a position of 0 ms comes back
        // as 0, not null.
        return if (prefs.contains(key)) prefs.getLong(key, 0L) else null
    }

    fun clearPosition(context: Context, streamId: Int, isMovie: Boolean, seriesId: Int?, season: Int?, episodeNum: Int?) {
        val key = key(streamId, isMovie, seriesId, season, episodeNum)
        prefs(context).edit {
            remove(key)
            remove("${key}_duration")
        }
    }
}
