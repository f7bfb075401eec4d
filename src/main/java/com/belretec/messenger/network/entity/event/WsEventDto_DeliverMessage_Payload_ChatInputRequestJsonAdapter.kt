/*
 * Converts a chat input request payload between JSON and its Kotlin object, using the same four
 * keys as the attachment payload: message_id, conversation_id, content and timestamp. Only the
 * content type differs: it is the request's own Content class, whose adapter is resolved from the
 * Moshi instance at construction. fromJson reads the object in one pass. It throws at once on a
 * JSON null for a required key and, after endObject, on a required key that never appeared.
 * timestamp may be null or absent. toJson writes all four keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_ChatInputRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Any>() {
  /**
   * Indices 0 to 3 follow this order. Keys outside it return -1 and are skipped along with their
   * values, nested objects included.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")

  private val stringAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.java,
      emptySet(), "messageId")

  /**
   * The nested content object is decoded and encoded entirely by this adapter, so that adapter's
   * rules on nulls and missing keys apply inside it.
   */
  private val contentAdapter: JsonAdapter<Any?>
      = moshi.adapter(WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content::class.java,
      emptySet(), "content")

  private val timestampAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  override fun toString(): String = AdapterStrings.describe(72, "WsEventDto.DeliverMessage.Payload.ChatInputRequest")

  override fun fromJson(reader: JsonReader):
      WsEventDto.DeliverMessage.Payload.ChatInputRequest {
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // messageId and conversationId both go through stringAdapter. A later duplicate key
        // replaces the earlier value.
        0 -> {
            // messageId
            messageId = (stringAdapter.fromJson(reader) as String?) ?: throw Util.unexpectedNull("messageId",
                "message_id", reader)
        }
        1 -> {
            // conversationId
            conversationId = (stringAdapter.fromJson(reader) as String?) ?: throw Util.unexpectedNull("conversationId",
                "conversation_id", reader)
        }
        2 -> {
            // content
            content = (contentAdapter.fromJson(reader) as WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content?)
                ?: throw Util.unexpectedNull("content", "content", reader)
        }
        // No null check is made here, so an explicit null and an absent timestamp both leave the
        // field null.
        3 -> timestamp = timestampAdapter.fromJson(reader) as String?
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with message_id "1", conversation_id "c" and a valid content object
    // passes these checks, and timestamp stays null.
    return WsEventDto.DeliverMessage.Payload.ChatInputRequest(
      messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
      conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id",
          reader),
      content = content ?: throw Util.missingProperty("content", "content", reader),
      timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter,
      value: Any?) {
    // Because the cast comes before the null check, any value of another type fails with
    // ClassCastException, while null reaches the nullSafe hint below.
    val value_ = value as WsEventDto.DeliverMessage.Payload.ChatInputRequest?
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversation_id")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
