/*
 * Converts the Content object of a chat input request to and from a JSON object with the keys
 * "message", "label" and "placeholder". fromJson reads the keys in any order into local variables,
 * checks the two required strings once the object has closed, and then builds Content. toJson
 * writes all three keys back in a fixed order. One non-null String adapter serves both "message"
 * and "label", and a separate nullable one serves "placeholder".
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_ChatInputRequest_ContentJsonAdapter(`moshi`: Moshi) : JsonAdapter<Content>() {
  /**
   * The capacity 80 is exactly the length of the text appended below, so the builder never has to
   * grow.
   */
  public override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("WsEventDto").append(".").append("DeliverMessage").append(".").append("Payload").append(".").append("ChatInputRequest").append(".").append("Content").append(")")
    }

  /**
   * selectName returns a key's position in this list, so "message" is 0, "label" 1 and
   * "placeholder" 2, and those numbers drive the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "message",
      "label",
      "placeholder"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")

  public override fun fromJson(reader: JsonReader): Content {
    reader.beginObject()
    var `message`: String? = null
    var `label`: String? = null
    var `placeholder`: String? = null
    while (reader.hasNext()) {
      val index = reader.selectName(this.options)
      // Keys not in options give -1, and both name and value are skipped so that extra fields do
      // not stop parsing.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        // An explicit JSON null throws here, while an absent key is only caught after the loop; a
        // repeated key overwrites the earlier value.
        0 -> `message` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("message",
            "message", reader)
        1 -> `label` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label",
            reader)
        2 -> `placeholder` = this.nullableStringAdapter.fromJson(reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // The required check runs after endObject, so {"label":"x"} is read to the end and then fails
    // on "message".
    if (`message` == null) {
      throw missingProperty("message", "message", reader)
    }
    if (`label` == null) {
      throw missingProperty("label", "label", reader)
    }
    return Content(
        `message` = `message`,
        `label` = `label`,
        `placeholder` = `placeholder`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    this.stringAdapter.toJson(writer, value_.message)
    writer.name("label")
    this.stringAdapter.toJson(writer, value_.label)
    writer.name("placeholder")
    this.nullableStringAdapter.toJson(writer, value_.placeholder)
    writer.endObject()
  }
}
