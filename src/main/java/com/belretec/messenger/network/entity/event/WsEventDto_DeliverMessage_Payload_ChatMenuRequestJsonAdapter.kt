/*
 * Converts a chat menu request to and from a JSON object with the keys "message_id",
 * "conversation_id", "content" and "timestamp". It uses the same envelope layout as the chat input
 * response, but the nested "content" is read and written by the ChatMenuRequest Content adapter
 * obtained from Moshi. fromJson fills local variables in any key order, then requires the id,
 * conversation id and content after the object closes. toJson writes the keys in a fixed order.
 * Only the timestamp may be missing or null.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatMenuRequest
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_ChatMenuRequestJsonAdapter(`moshi`: Moshi) :
    JsonAdapter<ChatMenuRequest>() {
  /**
   * The capacity 71 equals the appended text: 21 characters for the prefix, 49 for the dotted type
   * path and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("WsEventDto").append(".").append("DeliverMessage").append(".").append("Payload").append(".").append("ChatMenuRequest").append(")")
    }

  /**
   * The positions here, 0 to 3, are the indices that selectName returns and the when below
   * matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "message_id",
      "conversation_id",
      "content",
      "timestamp"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

  /**
   * Moshi resolves this adapter once, at construction, and it is reused on every call.
   */
  private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(),
      "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): ChatMenuRequest {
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
        0 -> `messageId` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("messageId",
            "message_id", reader)
        // An explicit null for conversation_id fails immediately instead of waiting for the
        // missing-property checks.
        1 -> `conversationId` = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("conversationId", "conversation_id", reader)
        2 -> `content` = this.contentAdapter.fromJson(reader) ?: throw unexpectedNull("content",
            "content", reader)
        // The timestamp is taken as given, including null, and nothing checks its format.
        3 -> `timestamp` = this.nullableStringAdapter.fromJson(reader)
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // An object such as {"message_id":"a","content":{}} passes the first check, then fails on
    // conversation_id before content is examined.
    if (`messageId` == null) {
      throw missingProperty("messageId", "message_id", reader)
    }
    if (`conversationId` == null) {
      throw missingProperty("conversationId", "conversation_id", reader)
    }
    if (`content` == null) {
      throw missingProperty("content", "content", reader)
    }
    return ChatMenuRequest(
        `messageId` = `messageId`,
        `conversationId` = `conversationId`,
        `content` = `content`,
        `timestamp` = `timestamp`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChatMenuRequest?) {
    // Writing null requires wrapping this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    this.stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    this.stringAdapter.toJson(writer, value_.conversationId)
    writer.name("content")
    // The nested content object is written by its own adapter, directly after the "content" name.
    this.contentAdapter.toJson(writer, value_.content)
    writer.name("timestamp")
    this.nullableStringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
