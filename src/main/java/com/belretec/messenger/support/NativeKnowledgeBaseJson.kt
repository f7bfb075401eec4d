package com.belretec.messenger.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * JSON of the native knowledge base's models (com.belretec.knowledgebase.model.native_): they are
 * `@JsonClass(generateAdapter = true)` data classes whose generated adapters are not in the tree (the
 * build runs no Moshi codegen). This factory does their work: an object is read into the primary
 * constructor by the parameters' `@Json` names and written from the data class's components.
 */
object NativeKnowledgeBaseJson : JsonAdapter.Factory {
    private const val PACKAGE = "com.belretec.knowledgebase.model.native_"

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = type as? Class<*> ?: return null
        if (raw.`package`?.name != PACKAGE || raw.isEnum || raw.getAnnotation(JsonClass::class.java) == null) return null
        val constructor = raw.declaredConstructors.firstOrNull { c ->
            c.parameterCount > 0 && c.parameterAnnotations.all { a -> a.any { it is Json } }
        } ?: return null
        constructor.isAccessible = true
        return ModelAdapter(raw, constructor, moshi).nullSafe()
    }

    private class ModelAdapter(raw: Class<*>, val constructor: Constructor<*>, moshi: Moshi) : JsonAdapter<Any>() {
        val names = constructor.parameterAnnotations.map { a -> a.filterIsInstance<Json>().first().name }
        val adapters = constructor.genericParameterTypes.map { moshi.adapter<Any?>(it) }
        val components = names.indices.map { raw.getMethod("component${it + 1}").apply { isAccessible = true } }

        override fun fromJson(reader: JsonReader): Any {
            val values = arrayOfNulls<Any?>(names.size)
            reader.beginObject()
            while (reader.hasNext()) {
                val i = names.indexOf(reader.nextName())
                if (i < 0) reader.skipValue() else values[i] = adapters[i].fromJson(reader)
            }
            reader.endObject()
            return constructor.newInstance(*values)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject()
            names.forEachIndexed { i, name -> writer.name(name); adapters[i].toJson(writer, components[i].invoke(value)) }
            writer.endObject()
        }
    }
}
