/*
 * Reads and writes a CustomerSatisfactionResponse as a JSON object with Moshi. toJson emits
 * message_id, conversation_id, content and timestamp in that fixed order, while fromJson accepts
 * them in any order, lets a repeated key's last value win and skips unknown keys. The content
 * object is delegated to the Content adapter looked up from the same Moshi instance. Only
 * timestamp may be null or absent.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionResponseJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse>() {
  /**
   * selectName returns positions in this list, so the when branches below depend on its order; a
   * new key must be appended with a matching branch.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("message_id",
      "conversation_id", "content", "timestamp")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  private val contentAdapter: com.squareup.moshi.JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content>
      = moshi.adapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content::class.java,
      emptySet(), "content")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  @Suppress("NullableProblems")
  public override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse?) {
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
      WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse {
    // Null means not seen yet, which lets the constructor call tell absent keys apart.
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content? = null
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
        2 -> {
          content = this.contentAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("content",
              "content", reader)
        }
        // With no null check here, a JSON null and a missing timestamp both end as null.
        3 -> timestamp = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects included, so an extra key such as
          // "agent":{...} is dropped and the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys never seen throw missingProperty only after endObject, so an object lacking
    // conversation_id is fully consumed before it fails.
    return WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse(
        messageId = messageId ?: throw com.squareup.moshi.internal.Util.missingProperty("messageId", "message_id",
            reader),
        conversationId = conversationId ?: throw com.squareup.moshi.internal.Util.missingProperty("conversationId",
            "conversation_id", reader),
        content = content ?: throw com.squareup.moshi.internal.Util.missingProperty("content", "content", reader),
        timestamp = timestamp,
    )
  }

  /**
   * 84 is the exact length: 21 for the prefix through the parenthesis, 62 for the type name and 1
   * for the closing one.
   */
  public override fun toString(): String = buildString(84) {
    append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse").append(')')
  }
}
