/*
 * Converts a message payload object to and from ConversationDto.LastMessage.Payload, mapping the
 * snake_case keys conversation_id and message_id to camelCase properties. timestamp is optional
 * and may be null or absent. conversation_id, message_id, type and content must all be present and
 * non-null, and content is decoded by the adapter Moshi resolves for Payload.Content. Reading
 * collects values in any key order before building the object, and writing emits all five keys in
 * a fixed order.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConversationDto_LastMessage_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConversationDto.LastMessage.Payload>() {

    /**
     * The position of each name is the index matched by the when in fromJson, so this list and
     * those branches must change together.
     */
    private val options = JsonReader.Options.of(
        "timestamp",
        "conversation_id",
        "message_id",
        "type",
        "content"
    )

    private val timestampAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "timestamp"
        )

    /**
     * This nullable String adapter is shared by conversation_id, message_id and type. Non-null for
     * those three is enforced by the ?: checks in fromJson, not by this adapter.
     */
    private val conversationIdAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "conversationId"
        )

    private val contentAdapter =
        moshi.adapter<ConversationDto.LastMessage.Payload.Content>(
            ConversationDto.LastMessage.Payload.Content::class.java,
            emptySet(),
            "content"
        )

    override fun fromJson(reader: JsonReader): ConversationDto.LastMessage.Payload {
        reader.beginObject()
        var timestamp: String? = null
        var conversationId: String? = null
        var messageId: String? = null
        var type: String? = null
        var content: ConversationDto.LastMessage.Payload.Content? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null or a missing timestamp both leave
                // timestamp null, and that null goes straight to the constructor.
                0 -> timestamp = timestampAdapter.fromJson(reader)
                // The error cites both the property name and the JSON key. For example
                // "conversation_id": null fails here, whereas omitting the key fails later in
                // missingProperty.
                1 -> conversationId = conversationIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "conversationId",
                        "conversation_id",
                        reader
                    )
                2 -> messageId = conversationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "messageId",
                    "message_id",
                    reader
                )
                3 -> type = conversationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                4 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content",
                    "content",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked in constructor order, so with both message_id and type
        // missing the error reports messageId.
        return ConversationDto.LastMessage.Payload(
            timestamp = timestamp,
            conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
            messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * Rejects a null payload with NullPointerException, and writes keys in the order timestamp,
     * conversation_id, message_id, type, content.
     */
    override fun toJson(writer: JsonWriter, value_: ConversationDto.LastMessage.Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("conversation_id")
        conversationIdAdapter.toJson(writer, value_.conversationId)
        writer.name("message_id")
        conversationIdAdapter.toJson(writer, value_.messageId)
        writer.name("type")
        conversationIdAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(57,"ConversationDto.LastMessage.Payload")
}
