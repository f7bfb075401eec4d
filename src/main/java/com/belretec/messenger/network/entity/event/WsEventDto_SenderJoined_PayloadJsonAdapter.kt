/*
 * Maps the payload of a SenderJoined event between JSON and Payload. sender and conversation_id
 * are required: each throws JsonDataException if it is null or missing. senderName, avatarUrl and
 * timestamp are optional and stay null when absent. No property is defaulted, so the plain
 * constructor is always used, with no mask and no reflection. Two JSON keys differ from their
 * property names: avatarUrl fills avatar, and conversation_id fills conversationId.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.SenderJoined.Payload
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WsEventDto_SenderJoined_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<Payload>() {
    private val options: Options = Options.of("sender", "senderName",
            "avatarUrl", "conversation_id", "timestamp")

    /**
     * Nested sender objects go to the adapter Moshi supplies for Payload.Sender.
     */
    private val senderAdapter: JsonAdapter<Payload.Sender> = moshi.adapter(Payload.Sender::class.java, emptySet(), "sender")

    /**
     * Shared by senderName, avatarUrl and timestamp. Its result is stored without a null check, so
     * whatever it returns for a JSON null, null included, is kept.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "senderName")

    /**
     * A separate instance for conversationId, whose result is checked for null when read.
     */
    private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "conversationId")

    public override fun fromJson(reader: JsonReader): Payload {
        reader.beginObject()
        var sender: Payload.Sender? = null
        var senderName: String? = null
        var avatarUrl: String? = null
        var conversationId: String? = null
        var timestamp: String? = null
        // If a key appears twice, its last value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sender = senderAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("sender", "sender",
                        reader)
                1 -> senderName = stringAdapter.fromJson(reader)
                2 -> avatarUrl = stringAdapter.fromJson(reader)
                3 -> conversationId = conversationIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conversationId",
                        "conversation_id", reader)
                4 -> timestamp = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, after the whole object has been read, so the
        // order of keys in the input does not matter.
        return Payload(
                sender ?: throw Util.missingProperty("sender", "sender",
                reader),
                senderName,
                avatarUrl,
                conversationId ?: throw Util.missingProperty("conversationId",
                        "conversation_id", reader
                ),
                timestamp
        )
    }

    public override fun toJson(writer: JsonWriter, value: Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are written every time, optional ones included. What appears for a null
        // value is left to stringAdapter and the writer.
        writer.beginObject()
        writer.name("sender")
        senderAdapter.toJson(writer, value.sender)
        writer.name("senderName")
        stringAdapter.toJson(writer, value.senderName)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("conversation_id")
        conversationIdAdapter.toJson(writer, value.conversationId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    public override fun toString(): String {
        return AdapterStrings.describe(53, "WsEventDto.SenderJoined.Payload")
    }
}
