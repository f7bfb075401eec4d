/*
 * Converts a JSON object with id and title into a BaseCategory and back. fromJson collects both
 * values in any order, skips other keys, and only then builds the object.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BaseCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<BaseCategory>() {

    /**
     * Index 0 is id and index 1 is title. The when branches below depend on this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    /**
     * Shared by both fields, because both are strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): BaseCategory {
        var id: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for either field throws at once and is never treated as
                // absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        // Both fields have no default, so a missing key throws missingProperty instead of
        // constructing a partial object.
        return BaseCategory(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BaseCategory?) {
        if (value == null) {
            // Writing a null category is refused; wrapping the adapter in nullSafe() handles null
            // before this point.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(34, "BaseCategory")
}
