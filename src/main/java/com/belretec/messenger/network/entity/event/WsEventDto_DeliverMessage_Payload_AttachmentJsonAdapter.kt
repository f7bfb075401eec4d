package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

/**
 * Attachment payload: message_id, conversation_id and content must be present and non-null;
 * timestamp may be missing or null.
 */
class WsEventDto_DeliverMessage_Payload_AttachmentJsonAdapter(
  moshi: mh1
) : eM0() {
  private val options: RM0 =
      RM0.a("message_id", "conversation_id", "content", "timestamp")

  /**
   * One string adapter serves both id fields, since they share the same type and annotations.
   */
  private val stringAdapter: eM0 = moshi.c(String::class.java,
      emptySet<Any>(), "messageId")

  private val contentAdapter: eM0 =
      moshi.c(WsEventDto.DeliverMessage.Payload.Attachment.Content::class.java,
      emptySet<Any>(), "content")

  private val timestampAdapter: eM0 = moshi.c(String::class.java,
      emptySet<Any>(), "timestamp")

  override fun toString(): String = Mz.l(66, "WsEventDto.DeliverMessage.Payload.Attachment")

  override fun a(reader: SM0): WsEventDto.DeliverMessage.Payload.Attachment {
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.Attachment.Content? = null
    var timestamp: String? = null
    reader.d()
    while (reader.h()) {
      when (reader.r(options)) {
        0 -> {
            // messageId
            messageId = (stringAdapter.a(reader) as String?) ?: throw Hz2.m("messageId",
                "message_id", reader)
        }
        1 -> {
            // conversationId
            conversationId = (stringAdapter.a(reader) as String?) ?: throw Hz2.m("conversationId",
                "conversation_id", reader)
        }
        2 -> {
            // content
            content = (contentAdapter.a(reader) as WsEventDto.DeliverMessage.Payload.Attachment.Content?)
                ?: throw Hz2.m("content", "content", reader)
        }
        // Null is accepted for timestamp, so no check follows.
        3 -> timestamp = timestampAdapter.a(reader) as String?
        -1 -> {
          // Unknown name, skip it.
          reader.y()
          // The name is consumed first, then its value is skipped whole, nested objects included.
          reader.C()
        }
      }
    }
    reader.f()
    // A required key that never appeared fails here instead, reported as missing rather than as
    // null.
    return WsEventDto.DeliverMessage.Payload.Attachment(
      messageId = messageId ?: throw Hz2.g("messageId", "message_id", reader),
      conversationId = conversationId ?: throw Hz2.g("conversationId", "conversation_id",
          reader),
      content = content ?: throw Hz2.g("content", "content", reader),
      timestamp = timestamp
    )
  }

  /**
   * Key order in the output follows the option order used for reading, so output round-trips
   * through the reader.
   */
  override fun e(writer: gN0, value: Any?) {
    val value_ = value as WsEventDto.DeliverMessage.Payload.Attachment?
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.g("message_id")
    stringAdapter.e(writer, value_.messageId)
    writer.g("conversation_id")
    stringAdapter.e(writer, value_.conversationId)
    writer.g("content")
    contentAdapter.e(writer, value_.content)
    writer.g("timestamp")
    timestampAdapter.e(writer, value_.timestamp)
    writer.e()
  }
}
