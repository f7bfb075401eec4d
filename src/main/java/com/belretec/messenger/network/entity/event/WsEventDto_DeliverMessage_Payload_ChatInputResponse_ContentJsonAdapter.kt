/*
 * Converts the Content of a chat input response, the reply target id and the answer text, to and
 * from a JSON object with the keys "reply_to_message_id" and "answer". fromJson fills both fields
 * in any key order, rejects an explicit null at once, and rejects a missing key after the object
 * closes. toJson writes both keys in a fixed order through one shared String adapter.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_ChatInputResponse_ContentJsonAdapter(`moshi`: Moshi):
    JsonAdapter<Content>() {
  /**
   * The capacity 81 is the response adapter's 73 characters minus the closing parenthesis, plus 9
   * for ".Content)".
   */
  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("WsEventDto").append(".").append("DeliverMessage").append(".").append("Payload").append(".").append("ChatInputResponse").append(".").append("Content").append(")")
    }

  /**
   * Index 0 maps to replyToMessageId and index 1 to answer in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "reply_to_message_id",
      "answer"
  )

  /**
   * Both fields are non-null Strings, so one adapter instance serves both.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "replyToMessageId")

  public override fun fromJson(reader: JsonReader): Content {
    reader.beginObject()
    var `replyToMessageId`: String? = null
    var `answer`: String? = null
    while (reader.hasNext()) {
      val index = reader.selectName(this.options)
      // Skipping unknown names keeps the reader positioned at the next key, so extra fields are
      // ignored.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        0 -> `replyToMessageId` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("replyToMessageId", "reply_to_message_id", reader)
        1 -> `answer` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("answer",
            "answer", reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // For {"answer":"yes"} the loop ends normally and then this check throws for
    // reply_to_message_id.
    if (`replyToMessageId` == null) {
      throw missingProperty("replyToMessageId", "reply_to_message_id", reader)
    }
    if (`answer` == null) {
      throw missingProperty("answer", "answer", reader)
    }
    return Content(
        `replyToMessageId` = `replyToMessageId`,
        `answer` = `answer`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Content?) {
    // A null value is refused here; nullSafe is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reply_to_message_id")
    this.stringAdapter.toJson(writer, value_.replyToMessageId)
    writer.name("answer")
    this.stringAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }
}
