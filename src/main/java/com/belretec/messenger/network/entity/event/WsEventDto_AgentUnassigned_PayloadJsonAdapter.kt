/*
 * Converts the payload of an agent-unassigned event between JSON and
 * WsEventDto.AgentUnassigned.Payload. It maps the keys conversation_id, timestamp and agent_id to
 * Kotlin properties. All three are required strings, and one shared String adapter reads them.
 * fromJson collects values while scanning the object and checks that each is present only after
 * endObject, so the keys may arrive in any order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WsEventDto_AgentUnassigned_PayloadJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.AgentUnassigned.Payload>() {
  /**
   * Indexes 0, 1 and 2 select the when branches in fromJson. An unknown key yields -1, and both
   * the key and its value are skipped.
   */
  private val options: Options = Options.of("conversation_id", "timestamp", "agent_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "conversationId")

  public override fun fromJson(reader: JsonReader): WsEventDto.AgentUnassigned.Payload? {
    var conversationId: String? = null
    var timestamp: String? = null
    var agentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          conversationId = stringAdapter.fromJson(reader)
          // An explicit JSON null fails at once with unexpectedNull, naming both the Kotlin
          // property and the JSON key. A repeated key overwrites the earlier value.
          if (conversationId == null) {
            throw Util.unexpectedNull("conversationId", "conversation_id", reader)
          }
        }
        1 -> {
          timestamp = stringAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
        }
        2 -> {
          agentId = stringAdapter.fromJson(reader)
          if (agentId == null) {
            throw Util.unexpectedNull("agentId", "agent_id", reader)
          }
        }
      }
    }
    reader.endObject()
    // Missing keys are detected here, after the whole object has been consumed. For example,
    // {"conversation_id":"c","agent_id":"a"} fails on timestamp.
    if (conversationId == null) {
      throw Util.missingProperty("conversationId", "conversation_id", reader)
    }
    if (timestamp == null) {
      throw Util.missingProperty("timestamp", "timestamp", reader)
    }
    if (agentId == null) {
      throw Util.missingProperty("agentId", "agent_id", reader)
    }
    return WsEventDto.AgentUnassigned.Payload(
      conversationId = conversationId,
      timestamp = timestamp,
      agentId = agentId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WsEventDto.AgentUnassigned.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("agent_id")
    stringAdapter.toJson(writer, value_.agentId)
    writer.endObject()
  }

  /**
   * 56 is 21 for the prefix, 34 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("WsEventDto.AgentUnassigned.Payload").append(')')
      }
}
