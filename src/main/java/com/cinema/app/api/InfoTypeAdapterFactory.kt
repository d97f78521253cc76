/*
 * Routes VodInfo, SeriesInfo and EpisodeInfo through InfoTypeAdapter. That adapter reads JSON
 * objects with Gson's delegate adapter, but turns arrays and other tokens into null instead of
 * failing. For any other type it returns null, so Gson falls through to its normal adapters.
 */
package com.cinema.app.api

import com.cinema.app.model.EpisodeInfo
import com.cinema.app.model.SeriesInfo
import com.cinema.app.model.VodInfo
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

// Custom TypeAdapterFactory for nullable info fields
class InfoTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T?>? {
        val rawType = type.rawType
        return when {
            rawType == VodInfo::class.java ||
            rawType == SeriesInfo::class.java ||
            rawType == EpisodeInfo::class.java -> {
                InfoTypeAdapter(gson, type) as TypeAdapter<T?>
            }
            else -> null
        }
    }
}
