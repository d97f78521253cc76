/*
 * Gives Gson a BackdropPathAdapter for every List<String> type, so each such field decoded with
 * this factory registered gets the lenient reading; for any other type it returns null, and Gson
 * moves on to the next factory.
 */
package com.cinema.app.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class BackdropPathAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == java.util.List::class.java && 
                   type.type is java.lang.reflect.ParameterizedType &&
                   (type.type as java.lang.reflect.ParameterizedType).actualTypeArguments[0] == String::class.java) {
            BackdropPathAdapter() as TypeAdapter<T>
        } else {
            null
        }
    }
}
