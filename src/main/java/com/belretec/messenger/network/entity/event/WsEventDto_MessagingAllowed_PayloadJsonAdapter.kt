/*
 * Converts a MessagingAllowed payload to and from a JSON object keyed "conversation_id" and
 * "timestamp", mapping the first to conversationId. conversation_id must be present and non-null.
 * timestamp may be absent or null and is then passed on as null. Unknown keys are skipped, and a
 * repeated key keeps its last value.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.MessagingAllowed
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_MessagingAllowed_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessagingAllowed.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

  private val conversationIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "conversationId")

  private val timestampAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): MessagingAllowed.Payload {
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> conversationId =
            conversationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId",
            "conversation_id", reader)
        // There is no null check here, unlike conversation_id, because the payload's timestamp
        // accepts null.
        1 -> timestamp = timestampAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // conversationId is checked only after the whole object is read, so a missing key throws
    // missingProperty naming both the Kotlin and JSON names.
    return MessagingAllowed.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessagingAllowed.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    conversationIdAdapter.toJson(writer, value_.conversationId)
    // timestamp is written even when null; how a null value appears is left to timestampAdapter
    // and the writer.
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessagingAllowed.Payload").append(')') }
}
