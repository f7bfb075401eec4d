/*
 * Converts an agent sender between JSON of the form {"agent_id": ...} and Agent, with agent_id as
 * the only key read or written.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Sender.Agent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WsEventDto_DeliverMessage_Sender_AgentJsonAdapter : JsonAdapter<Agent> {
  private val options: Options

  /**
   * This is a non-null String adapter, so a JSON null for agent_id is rejected rather than
   * returned.
   */
  private val agentIdAdapter: JsonAdapter<String>

  public constructor(moshi: Moshi) {
    this.options = Options.of("agent_id")
    this.agentIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "agentId")
  }

  override fun fromJson(reader: JsonReader): Agent {
    var agentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null throws unexpectedNull here, other keys are skipped, and a missing
        // agent_id throws missingProperty once the object is closed.
        0 -> agentId = this.agentIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("agentId", "agent_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"agent_id":"a1","extra":1}, the extra pair is skipped and Agent(agentId = "a1") is
    // returned.
    return Agent(agentId = agentId ?: throw Util.missingProperty("agentId", "agent_id",
        reader))
  }

  override fun toJson(writer: JsonWriter, value: Agent?) {
    if (value == null) {
      // Only non-null Agent values are written; null values need a nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agent_id")
    this.agentIdAdapter.toJson(writer, value.agentId)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Sender.Agent")
      append(')') }
}
