/*
 * Maps a MessagingDisallowed payload to and from JSON, where the key "conversation_id" corresponds
 * to conversationId and "timestamp" keeps its name. Fields are gathered in a loop that accepts any
 * key order and skips unknown keys, and the payload is built once the object is closed.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.MessagingDisallowed
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_MessagingDisallowed_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessagingDisallowed.Payload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

  private val conversationIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "conversationId")

  private val timestampAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): MessagingDisallowed.Payload {
    var conversationId: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null value and a missing key both fail for conversation_id, but with different errors:
        // unexpectedNull here and missingProperty after the loop.
        0 -> conversationId =
            conversationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId",
            "conversation_id", reader)
        // Accepts null, and an absent key also leaves timestamp null.
        1 -> timestamp = timestampAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MessagingDisallowed.Payload(
        conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversation_id", reader),
        timestamp = timestamp,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessagingDisallowed.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_id")
    conversationIdAdapter.toJson(writer, value_.conversationId)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  /**
   * 60 equals the length of the appended text: 21 + 38 + 1 characters.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessagingDisallowed.Payload").append(')')
      }
}
