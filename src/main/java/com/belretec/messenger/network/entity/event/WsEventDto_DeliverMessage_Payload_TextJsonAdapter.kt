/*
 * Converts the text payload of a delivered message between JSON objects with snake_case keys and
 * Text values. The constructor resolves the adapters from Moshi once. fromJson then matches each
 * key against the options table and builds Text only after the whole object has been consumed,
 * while toJson writes the four keys back in a fixed order. The one non-null String adapter serves
 * both message_id and conversation_id.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WsEventDto_DeliverMessage_Payload_TextJsonAdapter : JsonAdapter<Text> {
  /**
   * Key order here fixes the indices that selectName returns in fromJson, so reordering these
   * names means renumbering the when branches.
   */
  private val options: Options

  private val messageIdAdapter: JsonAdapter<String>

  private val contentAdapter: JsonAdapter<Content>

  private val timestampAdapter: JsonAdapter<String?>

  public constructor(moshi: Moshi) {
    this.options = Options.of("message_id", "conversation_id", "content", "timestamp")
    this.messageIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "messageId")
    this.contentAdapter = moshi.adapter<Content>(Content::class.java, emptySet(), "content")
    this.timestampAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "timestamp")
  }

  override fun fromJson(reader: JsonReader): Text {
    var messageId: String? = null
    var conversationId: String? = null
    var content: Content? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for a required key fails at once with unexpectedNull, while an
        // absent key is only caught after endObject, when Text is built.
        0 -> messageId = this.messageIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("messageId", "message_id", reader)
        1 -> conversationId = this.messageIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
        2 -> content = this.contentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("content", "content", reader)
        // Timestamp is optional: an explicit null and a missing key both leave it null.
        3 -> timestamp = this.timestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in order. For example, {"message_id":"a","content":{...}} passes
    // messageId and then throws missingProperty naming conversationId and conversation_id.
    return Text(
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id",
            reader),
        conversationId = conversationId ?: throw
            Util.missingProperty("conversationId", "conversation_id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        timestamp = timestamp)
  }

  override fun toJson(writer: JsonWriter, value: Text?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    this.messageIdAdapter.toJson(writer, value.messageId)
    writer.name("conversation_id")
    this.messageIdAdapter.toJson(writer, value.conversationId)
    writer.name("content")
    this.contentAdapter.toJson(writer, value.content)
    // The timestamp key is always written, and whether a null value appears in the output depends
    // on the writer's serializeNulls setting.
    writer.name("timestamp")
    this.timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Text")
      append(')') }
}
