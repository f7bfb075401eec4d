/*
 * Converts one failed-validation entry of a command-execution failure between JSON and
 * FailedValidations. It reads the keys type, fieldId and validation in any order and writes them
 * back in that fixed order. Both string keys go through one shared String adapter, while the
 * validation object is handed to Moshi's adapter for the Validation type nested under
 * DeliverMessage. All three fields are required, so a JSON null or a missing key for any of them
 * ends parsing with an exception and no partial object is returned.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.CommandExecutionFailed.Payload.FailedValidations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class WsEventDto_CommandExecutionFailed_Payload_FailedValidationsJsonAdapter(moshi: Moshi)
    : JsonAdapter<FailedValidations>() {
    /**
     * selectName returns a key's position in this list (0 type, 1 fieldId, 2 validation) or -1, so
     * this order must stay in step with the branches in fromJson.
     */
    private val options: Options = Options.of(
        "type", "fieldId", "validation")

    /**
     * This one String adapter serves both type and fieldId; the trailing name is only used by
     * Moshi to describe the field if no adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    private val validationAdapter:
            JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation> =
            moshi.adapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation>(
            WsEventDto.DeliverMessage.Payload.FormRequest.Validation::class.java, emptySet(),
            "validation")

    override public fun fromJson(reader: JsonReader): FailedValidations {
        var type: String? = null
        var fieldId: String? = null
        var validation: WsEventDto.DeliverMessage.Payload.FormRequest.Validation? = null
        reader.beginObject()
        // Keys may arrive in any order; if a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws a JsonDataException naming the
                // property and the reader's path, instead of storing null.
                0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                1 -> fieldId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fieldId",
                        "fieldId", reader)
                2 -> validation = validationAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "validation", "validation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its whole value, including any nested object or
                    // array, lets extra keys pass without breaking the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after the object is fully consumed, because until
        // then a required key could still appear later.
        return FailedValidations(
            type = type ?: throw missingProperty("type", "type", reader),
            fieldId = fieldId ?: throw missingProperty("fieldId", "fieldId", reader),
            validation = validation ?: throw missingProperty("validation", "validation", reader)
        )
    }

    override public fun toJson(writer: JsonWriter, value_: FailedValidations?): Unit {
        if (value_ == null) {
            // Only non-null values are written; callers that need to emit null must use the
            // nullSafe wrapper of this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("fieldId")
        stringAdapter.toJson(writer, value_.fieldId)
        writer.name("validation")
        validationAdapter.toJson(writer, value_.validation)
        writer.endObject()
    }

    /**
     * The capacity of 81 equals the length of the finished label, so the builder never has to
     * grow.
     */
    override public fun toString(): String =
            buildString(81) {
                append("GeneratedJsonAdapter").append('(').append("WsEventDto.CommandExecutionFailed.Payload.FailedValidations")
                append(')') }
}
