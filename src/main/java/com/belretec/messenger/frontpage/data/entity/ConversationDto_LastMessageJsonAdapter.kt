/*
 * Converts a conversation's last-message JSON object to and from ConversationDto.LastMessage,
 * whose four keys id, type, sender and payload are all required and non-null. Each key is matched
 * by index against a fixed option list. Each value is decoded with an adapter fetched once from
 * the constructor's Moshi instance. sender and payload are nested objects, handled by the adapters
 * Moshi resolves for those types, and the result is built only after the whole object is read.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConversationDto_LastMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConversationDto.LastMessage>() {

    /**
     * selectName returns an index into this list, so the numbered branches in fromJson must follow
     * this exact order.
     */
    private val options = JsonReader.Options.of(
        "id",
        "type",
        "sender",
        "payload"
    )

    /**
     * Shared by id and type, since both are plain strings.
     */
    private val idAdapter =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id"
        )

    private val senderAdapter =
        moshi.adapter<ConversationDto.LastMessage.Sender>(
            ConversationDto.LastMessage.Sender::class.java,
            emptySet(),
            "sender"
        )

    private val payloadAdapter =
        moshi.adapter<ConversationDto.LastMessage.Payload>(
            ConversationDto.LastMessage.Payload::class.java,
            emptySet(),
            "payload"
        )

    /**
     * Keys may come in any order, and a repeated key keeps its last value. An explicit JSON null
     * throws at once via unexpectedNull. An absent key throws only after endObject, via
     * missingProperty, checked id first: {"id":"7","type":"text"} fails reporting sender.
     */
    override fun fromJson(reader: JsonReader): ConversationDto.LastMessage {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var sender: ConversationDto.LastMessage.Sender? = null
        var payload: ConversationDto.LastMessage.Payload? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                2 -> sender = senderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sender",
                    "sender",
                    reader
                )
                3 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payload",
                    "payload",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next name, ready for
                    // selectName.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationDto.LastMessage(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, and the four keys are always written in
     * the same order.
     */
    override fun toJson(writer: JsonWriter, value_: ConversationDto.LastMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        idAdapter.toJson(writer, value_.type)
        writer.name("sender")
        senderAdapter.toJson(writer, value_.sender)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(49,"ConversationDto.LastMessage")
}
