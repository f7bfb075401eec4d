/*
 * Converts the JSON object for a text form field to and from TextField, matching key, placeholder,
 * label and validations by name in any order. fromJson collects each known field into a local and
 * skips unknown ones. It then builds TextField once the object is closed, and fails if key or
 * validations is absent or null. Placeholder and label may be absent or null. toJson writes the
 * four fields back in a fixed order, using the same child adapters created in the constructor.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField
import com.squareup.moshi.Types
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Field_TextFieldJsonAdapter(moshi: Moshi) : JsonAdapter<TextField?>() {

    /**
     * The when in fromJson relies on these indices: key 0, placeholder 1, label 2, validations 3.
     * Reordering the names shifts which variable each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label", "validations")
    private val keyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")
    // Shared by "placeholder" and "label"
    private val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")
    /**
     * Built for List<Validation>, so the Moshi instance must supply an adapter for Validation.
     */
    private val validationsAdapter: JsonAdapter<List<Validation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Validation::class.java), emptySet(), "validations")

    override fun fromJson(reader: JsonReader): TextField? {
        reader.beginObject()

        var key: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<Validation>? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> placeholder = placeholderAdapter.fromJson(reader)
                2 -> label = placeholderAdapter.fromJson(reader)
                3 -> validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations", "validations", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"key":"k","validations":[],"extra":1} yields TextField("k", null, null, []).
        // If a name repeats, the last value read is kept.
        return TextField(
            key ?: throw Util.missingProperty("key", "key", reader),
            placeholder,
            label,
            validations ?: throw Util.missingProperty("validations", "validations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TextField?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.name("placeholder")
        // A null placeholder or label is written as JSON null only if the writer serializes nulls;
        // otherwise Moshi drops the pending name.
        placeholderAdapter.toJson(writer, value.placeholder)
        writer.name("label")
        placeholderAdapter.toJson(writer, value.label)
        writer.name("validations")
        validationsAdapter.toJson(writer, value.validations)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(83, "WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextField")
    }
}
