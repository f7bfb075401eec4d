/*
 * Converts one menu option of a chat menu request to and from a JSON object with the keys "id" and
 * "label". fromJson accepts the keys in any order, ignores unknown ones, and requires both as
 * non-null strings. toJson writes "id" and then "label".
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_ChatMenuRequest_ChatMenuOptionJsonAdapter(`moshi`: Moshi) :
    JsonAdapter<ChatMenuOption>() {
  /**
   * The capacity 86 is the menu request adapter's 70 characters before its closing parenthesis,
   * plus 16 for ".ChatMenuOption)".
   */
  public override fun toString(): String = buildString(86) {
      append("GeneratedJsonAdapter(").append("WsEventDto").append(".").append("DeliverMessage").append(".").append("Payload").append(".").append("ChatMenuRequest").append(".").append("ChatMenuOption").append(")")
    }

  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "label"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): ChatMenuOption {
    reader.beginObject()
    var `id`: String? = null
    var `label`: String? = null
    while (reader.hasNext()) {
      val index = reader.selectName(this.options)
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        // A null id or label throws at once; a duplicate key keeps the last value read.
        0 -> `id` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> `label` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label",
            reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // A missing key is detected only after endObject, so {"id":"1"} fails here on label.
    if (`id` == null) {
      throw missingProperty("id", "id", reader)
    }
    if (`label` == null) {
      throw missingProperty("label", "label", reader)
    }
    return ChatMenuOption(
        `id` = `id`,
        `label` = `label`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChatMenuOption?) {
    // A null option is refused here; nullSafe is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("label")
    this.stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
