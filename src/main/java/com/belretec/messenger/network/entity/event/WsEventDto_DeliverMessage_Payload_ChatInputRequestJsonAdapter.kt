package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

/**
 * Same shape as the attachment payload, differing only in the content type; timestamp stays
 * optional.
 */
class WsEventDto_DeliverMessage_Payload_ChatInputRequestJsonAdapter(
  moshi: mh1
) : eM0() {
  private val options: RM0 =
      RM0.a("message_id", "conversation_id", "content", "timestamp")

  /**
   * Shared by message_id and conversation_id.
   */
  private val stringAdapter: eM0 = moshi.c(String::class.java,
      emptySet<Any>(), "messageId")

  private val contentAdapter: eM0
      = moshi.c(WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content::class.java,
      emptySet<Any>(), "content")

  private val timestampAdapter: eM0 = moshi.c(String::class.java,
      emptySet<Any>(), "timestamp")

  override fun toString(): String = Mz.l(72, "WsEventDto.DeliverMessage.Payload.ChatInputRequest")

  override fun a(reader: SM0):
      WsEventDto.DeliverMessage.Payload.ChatInputRequest {
    var messageId: String? = null
    var conversationId: String? = null
    var content: WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content? = null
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
            content = (contentAdapter.a(reader) as WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content?)
                ?: throw Hz2.m("content", "content", reader)
        }
        // Timestamp may be absent or null without error.
        3 -> timestamp = timestampAdapter.a(reader) as String?
        -1 -> {
          // Unknown name, skip it.
          reader.y()
          // Unrecognised keys are consumed and ignored, so new server fields do not break reading.
          reader.C()
        }
      }
    }
    reader.f()
    // Keys that never appeared are reported as missing here, distinct from the null errors raised
    // in the loop.
    return WsEventDto.DeliverMessage.Payload.ChatInputRequest(
      messageId = messageId ?: throw Hz2.g("messageId", "message_id", reader),
      conversationId = conversationId ?: throw Hz2.g("conversationId", "conversation_id",
          reader),
      content = content ?: throw Hz2.g("content", "content", reader),
      timestamp = timestamp
    )
  }

  /**
   * Null input is rejected; callers wanting null output must wrap this adapter with nullSafe.
   */
  override fun e(writer: gN0,
      value: Any?) {
    val value_ = value as WsEventDto.DeliverMessage.Payload.ChatInputRequest?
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
