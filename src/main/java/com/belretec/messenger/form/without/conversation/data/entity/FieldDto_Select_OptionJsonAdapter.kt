/*
 * Converts FieldDto.Select.Option to and from a two-key JSON object whose keys, label and value,
 * are both required strings. fromJson collects each key as it arrives, skips unknown keys and
 * builds the Option after the object closes. toJson writes label and then value.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FieldDto_Select_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Select.Option>() {
    val options: JsonReader.Options = JsonReader.Options.of("label", "value")
    /**
     * This single String adapter reads and writes both label and value.
     */
    val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): FieldDto.Select.Option {
        var label: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // A null value fails here with property name value__ and JSON name value. For
                // {"label":"A"} the loop ends with value_ still unset, so the constructor call
                // throws missingProperty instead.
                1 -> value_ = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.Select.Option(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FieldDto.Select.Option?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("value")
        labelAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(44, "FieldDto.Select.Option")
}
