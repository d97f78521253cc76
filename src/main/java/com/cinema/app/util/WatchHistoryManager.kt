package com.cinema.app.util

import android.content.Context
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// Stores the watch history in shared preferences
object WatchHistoryManager {
    private const val PREFS_NAME = "watch_history_prefs"
    private const val KEY_HISTORY = "history_list"
    private const val MAX_HISTORY_ITEMS = 50
    private val gson = Gson()

    // Saves a watched movie to the history
    fun addMovieToHistory(context: Context, item: VodStream) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val currentHistory = getHistory(context).toMutableList()

        // Remove the old entry if it already exists
        currentHistory.removeAll { it.streamId == item.streamId }

        // Put the new entry at the top of the list
        currentHistory.add(0, item)

        // Limit the number of entries in the history
        if (currentHistory.size > MAX_HISTORY_ITEMS) {
            // Each call adds exactly one entry, so dropping just the last, oldest one is enough to
            // keep the list at 50 entries.
            currentHistory.removeAt(currentHistory.size - 1)
        }

        // Save
        prefs.edit()
            .putString(KEY_HISTORY, gson.toJson(currentHistory))
            .apply()
    }

    // Adds a series to the history
    fun addSeriesToHistory(context: Context, series: Series) {
        // Wrap the series in a VodStream so it fits the history list
        val vodStream = VodStream(
            null,
            series.name,
            "series",
            series.seriesId + 1000000, // Offset to tell series apart from movies
            series.cover,
            series.rating,
            series.rating5based,
            null,
            series.categoryId,
            null,
            null,
            gson.toJson(series), // Keeps the whole series data
            series.plot,
            series.cast,
            series.director,
            series.genre,
            series.releaseDate,
            null,
            null,
            series.cover,
            series.backdropPath,
            null
        )
        // Series go through the same dedup and trim rules as movies; series 42 is stored as
        // streamId 1000042, so it won't replace a movie with streamId 42.
        addMovieToHistory(context, vodStream)
    }

    // Returns the watch history
    fun getHistory(context: Context): List<VodStream> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val historyJson = prefs.getString(KEY_HISTORY, null) ?: return emptyList()

        return try {
            val type = object : TypeToken<List<VodStream>>() {}.type
            // The TypeToken keeps the element type at runtime; stored "null" JSON makes !! throw,
            // which lands in the catch below.
            gson.fromJson<List<VodStream>>(historyJson, type)!!
        } catch (e: Exception) {
            // Unreadable stored JSON reads as an empty history, and the next add overwrites it.
            emptyList()
        }
    }

    // Clears the history
    fun clearHistory(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().remove(KEY_HISTORY).apply()
    }
}
