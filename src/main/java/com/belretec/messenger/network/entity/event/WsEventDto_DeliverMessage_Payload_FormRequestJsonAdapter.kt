/*
 * Maps a FormRequest payload to and from a JSON object holding message_id, conversation_id, a
 * nested content object and timestamp, using Moshi. Reading walks the keys in whatever order they
 * arrive, overwrites on repeats, drops unknown keys and builds the object only after the closing
 * brace, which is when required fields are checked. The nested object goes through the
 * FormRequest.Content adapter obtained from the same Moshi instance, so a form's own fields are
 * validated there. Writing emits all four names in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequestJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest>() {
  /**
   * The position of each name is the index selectName reports, matching branches 0 to 3 in
   * fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("message_id",
      "conversation_id", "content", "timestamp")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val contentAdapter: com.squareup.moshi.JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Content>
      = moshi.adapter(WsEventDto.DeliverMessage.Payload.FormRequest.Content::class.java, emptySet(), "content")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  @Suppress("NullableProblems")
  public override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormRequest?) {
    // Null is rejected here instead of written, so any nullable use must wrap this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    this.stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    this.stringAdapter.toJson(writer, value_.conversationId)
    writer.name("content")
    this.contentAdapter.toJson(writer, value_.content)
    writer.name("timestamp")
    this.nullableStringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  public override fun fromJson(reader: com.squareup.moshi.JsonReader):
      WsEventDto.DeliverMessage.Payload.FormRequest {
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.FormRequest.Content? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          messageId = this.stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("messageId",
              "message_id", reader)
        }
        1 -> {
          conversationId = this.stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("conversationId",
              "conversation_id", reader)
        }
        // A JSON null content is rejected at once with unexpectedNull, whereas an absent one is
        // caught later by missingProperty.
        2 -> {
          content = this.contentAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("content",
              "content", reader)
        }
        3 -> timestamp = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discarding the unrecognised value keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: message_id, conversation_id and content present but no timestamp builds a
    // FormRequest whose timestamp is null.
    return WsEventDto.DeliverMessage.Payload.FormRequest(
        messageId = messageId ?: throw com.squareup.moshi.internal.Util.missingProperty("messageId", "message_id",
            reader),
        conversationId = conversationId ?: throw com.squareup.moshi.internal.Util.missingProperty("conversationId",
            "conversation_id", reader),
        content = content ?: throw com.squareup.moshi.internal.Util.missingProperty("content", "content", reader),
        timestamp = timestamp,
    )
  }

  /**
   * 67 is exact: 21 prefix characters, 45 for the type name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(67) {
    append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest").append(')')
  }
}
