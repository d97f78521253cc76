package com.cinema.app.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class InfoTypeAdapter<T : Any>(@JvmField val gson: Gson, @JvmField val typeToken: TypeToken<T>) : TypeAdapter<T?>() {
    override fun write(out: JsonWriter, value: T?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Skip this factory so the value is not written through this adapter again
            val adapter = gson.getDelegateAdapter(InfoTypeAdapterFactory(), typeToken)
            adapter.write(out, value)
        }
    }

    override fun read(reader: JsonReader): T? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.BEGIN_OBJECT -> {
                // Skip this factory to get the delegate type adapter
                val factory = InfoTypeAdapterFactory()
                val adapter = gson.getDelegateAdapter(factory, typeToken)
                adapter.read(reader)
            }
            JsonToken.BEGIN_ARRAY -> {
                // Array instead of object - skip it and return null
                reader.beginArray()
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                reader.endArray()
                null
            }
            else -> {
                // Unexpected token - skip and return null
                reader.skipValue()
                null
            }
        }
    }
}
