/*
 * Converts the form-submission-success payload between JSON and its Kotlin object through Moshi,
 * treating all four fields as required, non-null strings. fromJson reads the object once, matching
 * each key by its position in options and reading every value through the one shared string
 * adapter. toJson writes the same four keys in the same order. Three keys are snake_case while
 * formId keeps camelCase, so both directions must use these exact spellings.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.FormSubmissionSuccessful
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WsEventDto_FormSubmissionSuccessful_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<FormSubmissionSuccessful.Payload>() {
    /**
     * selectName returns the key's index in this list, so the numbered branches in fromJson depend
     * on this order staying unchanged.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "conversation_id", "timestamp", "message_id", "formId"
    )

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "conversationId")

    /**
     * Each local starts null, so after the loop null means the key never appeared. An explicit
     * JSON null fails at once through unexpectedNull. A repeated key simply overwrites the earlier
     * value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): FormSubmissionSuccessful.Payload {
        var conversationId: String? = null
        var timestamp: String? = null
        var messageId: String? = null
        var formId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> conversationId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "conversationId", "conversation_id", reader
                    )

                1 -> timestamp =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader
                    )

                2 -> messageId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "messageId", "message_id", reader
                    )

                3 -> formId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formId", "formId", reader
                    )

                -1 -> {
                    // The name and then its value are skipped, so extra keys in the object are
                    // tolerated instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after endObject. For example,
        // {"conversation_id":"c","timestamp":"t","message_id":"m"} reaches this point with formId
        // null, so missingProperty is thrown for formId.
        return FormSubmissionSuccessful.Payload(
            conversationId = conversationId
                ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            timestamp = timestamp ?: throw Util.missingProperty(
                "timestamp", "timestamp", reader
            ),
            messageId = messageId ?: throw Util.missingProperty(
                "messageId", "message_id", reader
            ),
            formId = formId ?: throw Util.missingProperty("formId", "formId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FormSubmissionSuccessful.Payload?) {
        // A null payload is refused outright; callers that need to write null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value.conversationId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("message_id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("formId")
        stringAdapter.toJson(writer, value.formId)
        writer.endObject()
    }

    /**
     * The debug text comes from AdapterStrings.describe, which receives the leading integer as
     * given and the dotted type name.
     */
    override fun toString(): String = AdapterStrings.describe(
        65, "WsEventDto.FormSubmissionSuccessful.Payload"
    )
}
