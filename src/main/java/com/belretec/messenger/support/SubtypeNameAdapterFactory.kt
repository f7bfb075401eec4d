/*
 * A Moshi factory for polymorphic JSON. create gathers base's nested subclasses by simple name.
 * fromJson peeks for the label to choose a subclass, and toJson adds the label to the subclass's
 * own JSON.
 */
package com.belretec.messenger.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes a sealed [base] class as JSON objects whose [key] names the nested subclass by its
 * simple name (the labels the SDK's servers use for message payloads).
 */
class SubtypeNameAdapterFactory(private val base: Class<*>, private val key: String) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Declining every other type also means the subtype adapters requested below never come
        // back to this factory.
        if (Types.getRawType(type) != base || annotations.isNotEmpty()) return null
        // associateBy keeps the last class when a simple name repeats.
        val subtypes = base.declaredClasses.filter { it != base && base.isAssignableFrom(it) }.associateBy { it.simpleName }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // peekJson scans a copy, so the reader still starts at the object when the subtype
                // adapter reads it.
                val label = reader.peekJson().use { peek ->
                    peek.beginObject()
                    var found: String? = null
                    while (peek.hasNext() && found == null) {
                        if (peek.nextName() == key) found = peek.nextString() else peek.skipValue()
                    }
                    found
                }
                // A missing label leaves null, which throws with null in the message.
                val subtype = subtypes[label] ?: throw com.squareup.moshi.JsonDataException("Unknown $key '$label' of ${base.simpleName}")
                return moshi.adapter<Any>(subtype).fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                // With value of a nested class Text and key type, the written object gains type
                // set to Text, replacing any field of that name.
                val map = moshi.adapter<Any>(value!!.javaClass).toJsonValue(value) as Map<*, *>
                moshi.adapter<Any>(Map::class.java).toJson(writer, map + (key to value.javaClass.simpleName))
            }
        }.nullSafe()
    }
}
