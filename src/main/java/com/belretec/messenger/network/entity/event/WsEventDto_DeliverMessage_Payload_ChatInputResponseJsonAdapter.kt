/*
 * Converts a chat input response to and from a JSON object with the snake_case keys "message_id",
 * "conversation_id", "content" and "timestamp". fromJson collects the keys in any order, hands the
 * nested "content" object to the Content adapter obtained from Moshi, enforces the three required
 * fields after the object closes, and builds ChatInputResponse. toJson reverses this with a fixed
 * key order and the same adapters. Only "timestamp" may be absent or null.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputResponse
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_ChatInputResponseJsonAdapter(`moshi`: Moshi) :
    JsonAdapter<ChatInputResponse>() {
  /**
   * The capacity 73 matches the appended text: 21 characters for the prefix, 51 for the dotted
   * type path and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("WsEventDto").append(".").append("DeliverMessage").append(".").append("Payload").append(".").append("ChatInputResponse").append(")")
    }

  private val options: JsonReader.Options = JsonReader.Options.of(
      "message_id",
      "conversation_id",
      "content",
      "timestamp"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

  /**
   * The nested object is parsed by whatever Content adapter Moshi resolves, so its own key rules
   * apply inside "content".
   */
  private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(),
      "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): ChatInputResponse {
    reader.beginObject()
    var `messageId`: String? = null
    var `conversationId`: String? = null
    var `content`: Content? = null
    var `timestamp`: String? = null
    while (reader.hasNext()) {
      val index = reader.selectName(this.options)
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        // Both the Kotlin name and the JSON name go into the error, so a null "message_id" is
        // reported as messageId at that JSON key.
        0 -> `messageId` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("messageId",
            "message_id", reader)
        1 -> `conversationId` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("conversationId",
            "conversation_id", reader)
        2 -> `content` = this.contentAdapter.fromJson(reader) ?: throw unexpectedNull("content",
            "content", reader)
        // A null or absent timestamp stays null without error, unlike the three fields above.
        3 -> `timestamp` = this.nullableStringAdapter.fromJson(reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // The required checks run in declaration order, so when several fields are absent, the error
    // names messageId first.
    if (`messageId` == null) {
      throw missingProperty("messageId", "message_id", reader)
    }
    if (`conversationId` == null) {
      throw missingProperty("conversationId", "conversation_id", reader)
    }
    if (`content` == null) {
      throw missingProperty("content", "content", reader)
    }
    return ChatInputResponse(
        `messageId` = `messageId`,
        `conversationId` = `conversationId`,
        `content` = `content`,
        `timestamp` = `timestamp`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChatInputResponse?) {
    // This adapter rejects a null value itself; callers that need to write null must go through
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    this.stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    this.stringAdapter.toJson(writer, value_.conversationId)
    writer.name("content")
    // Delegating to the Content adapter writes the nested object in place as the value of
    // "content".
    this.contentAdapter.toJson(writer, value_.content)
    writer.name("timestamp")
    this.nullableStringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
