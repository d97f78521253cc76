/*
 * Turns a JSON value that may be null, a single string or an array into a nullable list of
 * strings, and writes lists back as arrays. Traced through read: "a.jpg" gives ["a.jpg"], "" or "
 * " gives null, ["a", 3, "b"] gives ["a", "b"], [] or [3] gives null, and a number or object is
 * skipped and gives null.
 */
package com.cinema.app.api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BackdropPathAdapter : TypeAdapter<List<String>?>() {
    override fun write(out: JsonWriter, value: List<String>?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.beginArray()
            value.forEach { out.value(it) }
            out.endArray()
        }
    }

    override fun read(reader: JsonReader): List<String>? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> {
                val singleUrl = reader.nextString()
                if (singleUrl.isNotBlank()) listOf(singleUrl) else null
            }
            JsonToken.BEGIN_ARRAY -> {
                val urls = mutableListOf<String>()
                reader.beginArray()
                while (reader.hasNext()) {
                    if (reader.peek() == JsonToken.STRING) {
                        urls.add(reader.nextString())
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endArray()
                if (urls.isEmpty()) null else urls
            }
            else -> {
                reader.skipValue()
                null
            }
        }
    }
}
