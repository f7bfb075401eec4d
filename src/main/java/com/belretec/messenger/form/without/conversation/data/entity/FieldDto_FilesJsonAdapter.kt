/*
 * Reads and writes a FieldDto.Files as a JSON object through Moshi. It handles fieldId,
 * placeholder, label and validations as the other field adapters do, plus three optional strings:
 * description, uploadFailedWarning and addFileLabel. fromJson fills one local per key as names
 * arrive in any order and only then constructs the object. toJson emits all seven keys in a fixed
 * order. Only fieldId and validations are required.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FieldDto_FilesJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Files>() {
    val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label", "validations", "description", "uploadFailedWarning", "addFileLabel")
    val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldId")
    /**
     * Shared by every optional text key; a JSON null or an absent key leaves the matching local
     * null.
     */
    val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")
    val validationsAdapter: JsonAdapter<List<ValidationDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java), emptySet(), "validations")

    override fun fromJson(reader: JsonReader): FieldDto.Files {
        var fieldId: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<ValidationDto>? = null
        var description: String? = null
        var uploadFailedWarning: String? = null
        var addFileLabel: String? = null
        reader.beginObject()
        // For example, {"fieldId":"f","x":1,"validations":[],"fieldId":"g"} takes branches 0, -1,
        // 3, 0. The unknown x is skipped and the repeated fieldId overwrites the first, giving
        // fieldId g with every optional string null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId", "fieldId", reader)
                1 -> placeholder = placeholderAdapter.fromJson(reader)
                2 -> label = placeholderAdapter.fromJson(reader)
                3 -> validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations", "validations", reader)
                4 -> description = placeholderAdapter.fromJson(reader)
                5 -> uploadFailedWarning = placeholderAdapter.fromJson(reader)
                6 -> addFileLabel = placeholderAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a name outside options. Both the name and its
                    // whole value, nested or not, must be skipped, or the reader would be left
                    // partway through the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, after endObject, so a missing key is reported no
        // matter where the other keys sat.
        return FieldDto.Files(
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
            placeholder = placeholder,
            label = label,
            validations = validations ?: throw Util.missingProperty("validations", "validations", reader),
            description = description, uploadFailedWarning = uploadFailedWarning, addFileLabel = addFileLabel
        )
    }

    override fun toJson(writer: JsonWriter, value: FieldDto.Files?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fieldId")
        fieldIdAdapter.toJson(writer, value.fieldId)
        writer.name("placeholder")
        placeholderAdapter.toJson(writer, value.placeholder)
        writer.name("label")
        placeholderAdapter.toJson(writer, value.label)
        writer.name("validations")
        validationsAdapter.toJson(writer, value.validations)
        writer.name("description")
        placeholderAdapter.toJson(writer, value.description)
        writer.name("uploadFailedWarning")
        placeholderAdapter.toJson(writer, value.uploadFailedWarning)
        writer.name("addFileLabel")
        placeholderAdapter.toJson(writer, value.addFileLabel)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(36, "FieldDto.Files")
}
