/*
 * Reads and writes WsEventDto.CommandExecutionFailed as an object with a string "id" and a nested
 * "payload". The payload is handled by Moshi's adapter for the Payload type. Both fields are
 * required and have no default path, so a missing or null key throws instead of building the
 * event.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for WsEventDto.CommandExecutionFailed
 */
internal class WsEventDto_CommandExecutionFailedJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.CommandExecutionFailed>() {
  private val options: Options = Options.of("id", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.CommandExecutionFailed.Payload> =
      moshi.adapter<WsEventDto.CommandExecutionFailed.Payload>(WsEventDto.CommandExecutionFailed.Payload::class.java,
      emptySet(), "payload")

  /**
   * The local name eventId differs from the property, but the error messages and the constructor
   * both use "id".
   */
  public override fun fromJson(reader: JsonReader): WsEventDto.CommandExecutionFailed? {
    var eventId: String? = null
    var payload: WsEventDto.CommandExecutionFailed.Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null JSON value fails at once. An unknown key is skipped through the -1 branch, and
          // a duplicate key keeps its last value.
          eventId = stringAdapter.fromJson(reader)
          if (eventId == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          payload = payloadAdapter.fromJson(reader)
          if (payload == null) {
            throw Util.unexpectedNull("payload", "payload", reader)
          }
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so the key order in the input does not matter. For example,
    // {"payload":{}} on its own fails here with missingProperty for id.
    if (eventId == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (payload == null) {
      throw Util.missingProperty("payload", "payload", reader)
    }
    return WsEventDto.CommandExecutionFailed(
      id = eventId,
      payload = payload
    )
  }

  /**
   * Always writes id before payload. A null value throws because nullability is left to a
   * nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: WsEventDto.CommandExecutionFailed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  /**
   * 55 is the 21-character prefix plus the 33-character type name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("WsEventDto.CommandExecutionFailed").append(')')
      }
}
