/*
 * Keeps all viewer profiles as one Gson JSON string in SharedPreferences, and the chosen profile
 * only as its id under a second key. Every change reads the whole list, edits it in memory and
 * writes it all back through saveProfiles. getCurrentProfile resolves the stored id against the
 * list at read time, so an id without a matching profile gives null.
 */
package com.cinema.app.util

import android.content.Context
import androidx.core.content.edit
import com.cinema.app.model.Profile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Local viewer profiles, kept in SharedPreferences, and the one currently chosen. */
object ProfileManager {

    private const val PREFS_NAME = "profiles_prefs"
    private const val KEY_PROFILES = "profiles_list"
    private const val KEY_CURRENT = "current_profile_id"
    private val gson = Gson()

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getProfiles(context: Context): List<Profile> {
        val json = prefs(context).getString(KEY_PROFILES, null) ?: return emptyList()
        return try {
            // An unreadable string, or one that parses to null, yields an empty list instead of an
            // error. createDefaultProfile would then write a fresh default list over it.
            gson.fromJson<List<Profile>>(json, object : TypeToken<List<Profile>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun saveProfiles(context: Context, profiles: List<Profile>) {
        prefs(context).edit { putString(KEY_PROFILES, gson.toJson(profiles)) }
    }

    /** Creates the first profile when there is none yet. */
    fun createDefaultProfile(context: Context) {
        if (getProfiles(context).isEmpty()) {
            saveProfiles(context, listOf(Profile("default", "Principal", "avatar_101_color", true)))
        }
    }

    /** Adds the profile, or replaces the one with the same id. */
    fun saveProfile(context: Context, profile: Profile) {
        val profiles = getProfiles(context).toMutableList()
        val index = profiles.indexOfFirst { it.id == profile.id }
        // Profiles match on id alone, so an existing id is replaced in place and keeps its
        // position, while a new id goes to the end.
        if (index >= 0) profiles[index] = profile else profiles.add(profile)
        saveProfiles(context, profiles)
    }

    fun deleteProfile(context: Context, id: String) {
        saveProfiles(context, getProfiles(context).filter { it.id != id })
        // The current choice is cleared only when it names the deleted profile; any other choice
        // stays.
        if (prefs(context).getString(KEY_CURRENT, null) == id) {
            prefs(context).edit { remove(KEY_CURRENT) }
        }
    }

    fun getCurrentProfile(context: Context): Profile? {
        val id = prefs(context).getString(KEY_CURRENT, null) ?: return null
        return getProfiles(context).firstOrNull { it.id == id }
    }

    fun setCurrentProfile(context: Context, profile: Profile) {
        prefs(context).edit { putString(KEY_CURRENT, profile.id) }
    }
}
