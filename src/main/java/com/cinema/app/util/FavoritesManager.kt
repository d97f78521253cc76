/*
 * Stores favorite movies and series as Gson-encoded JSON lists in favorites_prefs, one list per
 * profile. Every read and write builds its key through getProfileKey, which appends the current
 * profile's id from ProfileManager, so switching profiles switches lists. Add and remove are
 * read-modify-write: they load the whole list, change it and write it back, with adds skipping an
 * id already present. Reads return an empty list when the key is absent or the JSON fails to
 * parse.
 */
package com.cinema.app.util

import android.content.Context
import android.content.SharedPreferences
import com.cinema.app.model.Series
import com.cinema.app.model.VodStream
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object FavoritesManager {
    
    /**
     * With a profile whose id is 3, "favorites_list" becomes "favorites_list_3"; with no current
     * profile the bare base key is used.
     */
    private fun getProfileKey(context: Context, baseKey: String): String {
        val currentProfile = ProfileManager.getCurrentProfile(context)
        // Se houver perfil, concatena o ID do perfil. Se não, usa a chave base.
        return if (currentProfile != null) "${baseKey}_${currentProfile.id}" else baseKey
    }
    
    private fun getSharedPreferences(context: Context): SharedPreferences = 
        context.getSharedPreferences("favorites_prefs", Context.MODE_PRIVATE)

    fun addFavorite(context: Context, movie: VodStream) {
        val currentFavorites = getFavorites(context).toMutableList()

        // Duplicates are matched by streamId only, so a second entry with the same id but
        // different fields is ignored rather than replacing the stored one.
        if (currentFavorites.none { it.streamId == movie.streamId }) {
            currentFavorites.add(movie)
            saveFavorites(context, currentFavorites)
        }
    }

    fun addSeriesFavorite(context: Context, series: Series) {
        val currentFavorites = getSeriesFavorites(context).toMutableList()
        
        if (currentFavorites.none { it.seriesId == series.seriesId }) {
            currentFavorites.add(series)
            saveSeriesFavorites(context, currentFavorites)
        }
    }

    fun getFavorites(context: Context): List<VodStream> {
        val json = getSharedPreferences(context).getString(getProfileKey(context, "favorites_list"), null)
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            val type = object : TypeToken<List<VodStream>>() {}.type
            Gson().fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun getSeriesFavorites(context: Context): List<Series> {
        val json = getSharedPreferences(context).getString(getProfileKey(context, "series_favorites_list"), null)
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            val type = object : TypeToken<List<Series>>() {}.type
            Gson().fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun isFavorite(context: Context, streamId: Int): Boolean {
        return getFavorites(context).any { it.streamId == streamId }
    }

    fun isSeriesFavorite(context: Context, seriesId: Int): Boolean {
        return getSeriesFavorites(context).any { it.seriesId == seriesId }
    }

    fun removeFavorite(context: Context, streamId: Int) {
        val currentFavorites = getFavorites(context).toMutableList()
        // Removing an id that is not in the list still rewrites the unchanged list.
        currentFavorites.removeAll { it.streamId == streamId }
        saveFavorites(context, currentFavorites)
    }

    fun removeSeriesFavorite(context: Context, seriesId: Int) {
        val currentFavorites = getSeriesFavorites(context).toMutableList()
        currentFavorites.removeAll { it.seriesId == seriesId }
        saveSeriesFavorites(context, currentFavorites)
    }

    private fun saveFavorites(context: Context, favorites: List<VodStream>) {
        val json = Gson().toJson(favorites)
        // The key is resolved again here, so the list is saved under whichever profile is current
        // at save time.
        getSharedPreferences(context).edit().putString(getProfileKey(context, "favorites_list"), json).apply()
    }

    private fun saveSeriesFavorites(context: Context, favorites: List<Series>) {
        val json = Gson().toJson(favorites)
        getSharedPreferences(context).edit().putString(getProfileKey(context, "series_favorites_list"), json).apply()
    }
}
