/*
 * Reads and writes ConversationDto as a JSON object with Moshi's streaming JsonReader and
 * JsonWriter. fromJson walks the object's keys once and matches each against a fixed option list.
 * It hands each value to a child adapter taken from the Moshi instance, and agent and last_message
 * go through their own adapters. toJson writes the same five keys in a fixed order. Between calls
 * the adapter holds only the options and the child adapters built in its constructor.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class ConversationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationDto>() {
    /**
     * selectName returns the index of the matched key in this list, so this order must match the
     * branches 0 to 4 in fromJson.
     */
    private val options: Options = Options.of("conversation_id", "unseen_messages_count", "org_name", "agent", "last_message")
    /**
     * One String adapter serves both conversation_id and org_name; the last argument only names
     * the property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unseenMessagesCount")
    private val agentAdapter: JsonAdapter<ConversationDto.Agent> = moshi.adapter(ConversationDto.Agent::class.java, emptySet(), "agent")
    private val lastMessageAdapter: JsonAdapter<WsEventDto.DeliverMessage> = moshi.adapter(WsEventDto.DeliverMessage::class.java, emptySet(), "lastMessage")

    /**
     * Each field starts as null so that a missing key can be told apart after the loop. A key
     * present with JSON null throws at once through unexpectedNull, while a key never seen throws
     * missingProperty after endObject. For example, {"conversation_id":"c1","org_name":"X"} fails
     * on unseenMessagesCount only once the object is closed.
     */
    override fun fromJson(reader: JsonReader): ConversationDto {
        reader.beginObject()
        var id: String? = null
        var unseenMessagesCount: Int? = null
        var organizationName: String? = null
        var agent: ConversationDto.Agent? = null
        var lastMessage: WsEventDto.DeliverMessage? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value; extra keys are thereby ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "conversation_id", reader)
                1 -> unseenMessagesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unseenMessagesCount", "unseen_messages_count", reader)
                2 -> organizationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organizationName", "org_name", reader)
                // Agent and last message accept null. For every field, a repeated key overwrites
                // the value read earlier.
                3 -> agent = agentAdapter.fromJson(reader)
                4 -> lastMessage = lastMessageAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ConversationDto(
            id = id ?: throw Util.missingProperty("id", "conversation_id", reader),
            unseenMessagesCount = unseenMessagesCount ?: throw Util.missingProperty("unseenMessagesCount", "unseen_messages_count", reader),
            organizationName = organizationName ?: throw Util.missingProperty("organizationName", "org_name", reader),
            agent = agent,
            lastMessage = lastMessage
        )
    }

    /**
     * Writes the keys in the same order as the options list. A null ConversationDto is rejected,
     * so callers that need JSON null must wrap the adapter in nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ConversationDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("unseen_messages_count")
        intAdapter.toJson(writer, value.unseenMessagesCount)
        writer.name("org_name")
        stringAdapter.toJson(writer, value.organizationName)
        writer.name("agent")
        agentAdapter.toJson(writer, value.agent)
        writer.name("last_message")
        lastMessageAdapter.toJson(writer, value.lastMessage)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(37, "ConversationDto")
}
