/*
 * Converts ConversationHistoryDto to and from a JSON object whose one required key is "history".
 * fromJson walks the keys and passes the array to a WsEventDto list adapter taken from Moshi at
 * construction. It builds the DTO only after endObject, and toJson writes the same single key.
 */
package com.belretec.messenger.chat.data.entity

import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConversationHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationHistoryDto>() {
  /**
   * selectName returns this table's index, 0 for "history", or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("history")

  private val historyAdapter: JsonAdapter<List<WsEventDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WsEventDto::class.java), emptySet(),
      "history")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ConversationHistoryDto {
    // Null means "history" is not seen yet; if the key appears twice, the later value wins.
    var history: List<WsEventDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while [] is accepted as an empty list.
        0 -> history = historyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("history", "history", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unknown key and skipValue its whole value, nested ones included, so
          // the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only once the object is fully read, so both {} and {"other":1}
    // throw here.
    return ConversationHistoryDto(
        history = history ?: throw Util.missingProperty("history", "history", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConversationHistoryDto?) {
    // Null is refused rather than written as JSON null; wrapping the adapter with nullSafe() is
    // the way to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("history")
    historyAdapter.toJson(writer, value_.history)
    writer.endObject()
  }

  override fun toString(): String = AdapterStrings.describe(44, "ConversationHistoryDto")
}
