/*
 * Converts a last message's sender object to and from ConversationDto.LastMessage.Sender, mapping
 * the JSON key agent_id to agentId. from is required and must be non-null, while agent_id is
 * optional. Values are collected in a single pass over the object, and the Sender is built after
 * endObject.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConversationDto_LastMessage_SenderJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConversationDto.LastMessage.Sender>() {

    private val options = JsonReader.Options.of(
        "from",
        "agent_id"
    )

    private val fromAdapter =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "from"
        )

    /**
     * Declared nullable, so an absent agent_id simply leaves agentId null, with no check in
     * fromJson.
     */
    private val agentIdAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "agentId"
        )

    override fun fromJson(reader: JsonReader): ConversationDto.LastMessage.Sender {
        reader.beginObject()
        var from: String? = null
        var agentId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null from fails here, and an absent from fails after the loop via
                // missingProperty. So {"agent_id":"a1"} throws for from, while {"from":"x"} gives
                // Sender(from = "x", agentId = null).
                0 -> from = fromAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "from",
                    "from",
                    reader
                )
                1 -> agentId = agentIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationDto.LastMessage.Sender(
            from = from ?: throw Util.missingProperty("from", "from", reader),
            agentId = agentId
        )
    }

    /**
     * Throws for a null Sender, and writes from, then agent_id.
     */
    override fun toJson(writer: JsonWriter, value_: ConversationDto.LastMessage.Sender?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        fromAdapter.toJson(writer, value_.from)
        writer.name("agent_id")
        agentIdAdapter.toJson(writer, value_.agentId)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(56,"ConversationDto.LastMessage.Sender")
}
