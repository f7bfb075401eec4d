/*
 * Converts file-upload form fields between JSON objects and Files values. The structure matches
 * the other field adapters: fromJson collects values by options index into nullable locals and
 * checks the required ones after endObject. toJson emits all seven names in options order. Beyond
 * key, placeholder, label and validations, three more optional strings are read and written
 * through the single nullable String adapter.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.Files
import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for the nested class Field.Files.
 */
internal class WsEventDto_DeliverMessage_Payload_FormRequest_Field_FilesJsonAdapter
public constructor(moshi: Moshi) : JsonAdapter<Files>() {
    // There are seven names, so fromJson handles indexes 0 through 6. Any new name needs both an
    // entry here and a matching when branch.
    val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label", "validations",
            "description", "uploadFailedWarning", "addFileLabel")

    val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    // This nullable adapter serves five properties: placeholder, label, description,
    // uploadFailedWarning and addFileLabel.
    val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "placeholder")

    val validationsAdapter: JsonAdapter<List<Validation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Validation::class.java), emptySet(), "validations")

    // Only key and validations must be present and non-null. The other five stay null when absent
    // or given as null. For {"key":"f","validations":[],"addFileLabel":null}, the result has null
    // addFileLabel, description, uploadFailedWarning, placeholder and label.
    override fun fromJson(reader: JsonReader): Files {
        var key: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<Validation>? = null
        var description: String? = null
        var uploadFailedWarning: String? = null
        var addFileLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped together, so a sender that adds
                    // properties does not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                1 -> {
                    placeholder = placeholderAdapter.fromJson(reader)
                }
                2 -> {
                    label = placeholderAdapter.fromJson(reader)
                }
                3 -> {
                    validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations",
                            "validations", reader)
                }
                // Indexes 4 to 6 hold the extra text for this field type. None of them is checked
                // beyond being a string or null.
                4 -> {
                    description = placeholderAdapter.fromJson(reader)
                }
                5 -> {
                    uploadFailedWarning = placeholderAdapter.fromJson(reader)
                }
                6 -> {
                    addFileLabel = placeholderAdapter.fromJson(reader)
                }
                else -> {
                    continue
                }
            }
        }
        reader.endObject()
        // The required checks run here, after endObject. A missing key or validations is reported
        // only once the whole object has been consumed.
        return Files(key = key ?: throw Util.missingProperty("key", "key", reader), placeholder = placeholder, label =
                label, validations = validations ?: throw Util.missingProperty("validations", "validations", reader),
                description = description, uploadFailedWarning = uploadFailedWarning, addFileLabel =
                addFileLabel)
    }

    // All seven names are written, including those whose values are null. The nullable adapter
    // handles each null value.
    override fun toJson(writer: JsonWriter, value_: Files?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.name("placeholder")
        placeholderAdapter.toJson(writer, value_.placeholder)
        writer.name("label")
        placeholderAdapter.toJson(writer, value_.label)
        writer.name("validations")
        validationsAdapter.toJson(writer, value_.validations)
        writer.name("description")
        placeholderAdapter.toJson(writer, value_.description)
        writer.name("uploadFailedWarning")
        placeholderAdapter.toJson(writer, value_.uploadFailedWarning)
        writer.name("addFileLabel")
        placeholderAdapter.toJson(writer, value_.addFileLabel)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(79,
            "WsEventDto.DeliverMessage.Payload.FormRequest.Field.Files")
}
