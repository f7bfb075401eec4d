/*
 * Converts the payload of a ConversationStarted event between JSON and the Payload class, renaming
 * conversation_id to conversationId and org_name to organizationName. Both of those strings are
 * required and share one String adapter, while timestamp uses a separate nullable adapter and may
 * be absent or null. fromJson gathers values while walking the keys in any order and enforces the
 * required keys only after the object ends. toJson writes all three keys back in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.ConversationStarted.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class WsEventDto_ConversationStarted_PayloadJsonAdapter(moshi: Moshi) :
        JsonAdapter<Payload>() {
    /**
     * Index order is 0 for conversation_id, 1 for org_name and 2 for timestamp, matching the
     * branches in fromJson.
     */
    private val options: Options = Options.of("conversation_id", "org_name", "timestamp")

    /**
     * This single String adapter is reused for organizationName as well; the name passed in only
     * labels the field if Moshi cannot find an adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "conversationId")

    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "timestamp")

    override public fun fromJson(reader: JsonReader): Payload {
        var conversationId: String? = null
        var organizationName: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> conversationId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "conversationId", "conversation_id", reader)
                // Errors report both names, organizationName and org_name, so a failure can be
                // matched to the Kotlin property or to the JSON key.
                1 -> organizationName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "organizationName", "org_name", reader)
                // With no null check, a missing key and a JSON null both give a null timestamp.
                2 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either required key missing throws a JsonDataException. When both are missing, only
        // conversation_id is reported, because it is checked first.
        return Payload(
            conversationId = conversationId ?: throw missingProperty("conversationId",
                    "conversation_id", reader),
            organizationName = organizationName ?: throw missingProperty("organizationName",
                    "org_name", reader),
            timestamp = timestamp
        )
    }

    override public fun toJson(writer: JsonWriter, value_: Payload?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value_.conversationId)
        writer.name("org_name")
        stringAdapter.toJson(writer, value_.organizationName)
        writer.name("timestamp")
        // A null timestamp is written as a null value, which JsonWriter drops together with its
        // key unless null serialization is turned on.
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override public fun toString(): String =
            buildString(60) {
                append("GeneratedJsonAdapter").append('(').append("WsEventDto.ConversationStarted.Payload")
                append(')') }
}
