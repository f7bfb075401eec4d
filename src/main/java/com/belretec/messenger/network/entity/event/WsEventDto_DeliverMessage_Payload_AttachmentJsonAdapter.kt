/*
 * Converts a DeliverMessage payload attachment between JSON and its Kotlin object, mapping the
 * keys message_id and conversation_id to messageId and conversationId, plus content and timestamp.
 * fromJson fills one local per key in a single pass and builds the object only after endObject, so
 * a missing key is reported once the whole object has been read. message_id, conversation_id and
 * content are required and refuse null, while timestamp is optional. toJson writes all four keys
 * in the same order as the options table.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_AttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Any>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")

  /**
   * Both id keys share this one string adapter, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.java,
      emptySet(), "messageId")

  private val contentAdapter: JsonAdapter<Any?> =
      moshi.adapter(WsEventDto.DeliverMessage.Payload.Attachment.Content::class.java,
      emptySet(), "content")

  private val timestampAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  override fun toString(): String = AdapterStrings.describe(66, "WsEventDto.DeliverMessage.Payload.Attachment")

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.Attachment {
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.Attachment.Content? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails here at once through unexpectedNull, which names
        // both the Kotlin property and the JSON key. A repeated key overwrites the earlier value.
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
            content = (contentAdapter.fromJson(reader) as WsEventDto.DeliverMessage.Payload.Attachment.Content?)
                ?: throw Util.unexpectedNull("content", "content", reader)
        }
        // timestamp has no null check, so an explicit null and an absent key both leave it null.
        3 -> timestamp = timestampAdapter.fromJson(reader) as String?
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked left to right. For example, an object with message_id and content but
    // no conversation_id fails here on conversationId.
    return WsEventDto.DeliverMessage.Payload.Attachment(
      messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
      conversationId = conversationId ?: throw Util.missingProperty("conversationId", "conversation_id",
          reader),
      content = content ?: throw Util.missingProperty("content", "content", reader),
      timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    val value_ = value as WsEventDto.DeliverMessage.Payload.Attachment?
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
