/*
 * Maps the payload of an agent-assigned event between JSON and the Payload class, translating
 * snake_case keys such as avatar_url and conversation_id to Kotlin properties. id, name and
 * conversation_id are required and must not be null; avatar_url and timestamp are optional and may
 * be null. One String adapter serves all required fields, and one nullable String adapter serves
 * both optional ones.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.AgentAssigned.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WsEventDto_AgentAssigned_PayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Payload>() {
    /**
     * Indices 0 to 4 follow this order and select the branches in fromJson; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar_url", "conversation_id", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Also reused for timestamp, since both optional fields are nullable strings.
     */
    private val avatarUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    /**
     * 54 = 21 + 32 + 1 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssigned.Payload").append(')')
    }

    override fun fromJson(reader: JsonReader): Payload {
        var id: String? = null
        var name: String? = null
        var avatarUrl: String? = null
        var conversationId: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Keys outside the list are skipped together with their value.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required key fails at once, and the message names the
                    // JSON key; a missing key fails only after the object ends.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    }
                }
                // A null value and a missing key both leave avatarUrl null, so no check is needed.
                2 -> avatarUrl = avatarUrlAdapter.fromJson(reader)
                3 -> {
                    conversationId = stringAdapter.fromJson(reader)
                    if (conversationId == null) {
                        // The first argument is the Kotlin property name and the second is the
                        // JSON key, so the message shows both conversationId and conversation_id.
                        throw Util.unexpectedNull(
                            "conversationId",
                            "conversation_id",
                            reader
                        )
                    }
                }
                4 -> timestamp = avatarUrlAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // The object is built after endObject, once the whole object has been read. Missing
        // required keys are checked in parameter order, so if id and name are both absent the
        // error names id.
        return Payload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            avatarUrl = avatarUrl,
            conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                    "conversation_id", reader),
            timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value: Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null avatar_url or timestamp
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("avatar_url")
        this.avatarUrlAdapter.toJson(writer, value.avatarUrl)
        writer.name("conversation_id")
        this.stringAdapter.toJson(writer, value.conversationId)
        writer.name("timestamp")
        this.avatarUrlAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
