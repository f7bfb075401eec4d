/*
 * Converts WsEventDto.UserUnbanned.Payload to and from a JSON object with one optional "timestamp"
 * string, skipping unknown keys on input and always writing "timestamp" on output.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

internal class WsEventDto_UserUnbanned_PayloadJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.UserUnbanned.Payload>() {
  private val options: Options = Options.of("timestamp")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  /**
   * Capacity 53 is the exact length: 21 characters of "GeneratedJsonAdapter(", 31 of the type name
   * and 1 for ')'.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserUnbanned.Payload").append(')') }

  override fun fromJson(reader: JsonReader): WsEventDto.UserUnbanned.Payload {
    reader.beginObject()
    var timestamp: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check here, so an explicit JSON null and an absent key both leave
        // timestamp null, and a repeated key keeps its last value.
        0 -> timestamp = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No mask or missingProperty check is needed because timestamp may be null.
    return WsEventDto.UserUnbanned.Payload(
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value_: WsEventDto.UserUnbanned.Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
