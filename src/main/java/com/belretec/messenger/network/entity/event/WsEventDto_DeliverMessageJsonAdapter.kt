package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1
import java.lang.reflect.Constructor

/**
 * Reads and writes a JSON object with keys "id", "sender" and "payload"; only "id" is required to
 * be non-null when present.
 */
class WsEventDto_DeliverMessageJsonAdapter(
  moshi: mh1
) : eM0() {
  private val options: RM0 = RM0.a("id", "sender", "payload")

  private val idAdapter: eM0 = moshi.c(String::class.java,
      emptySet<Any>(), "id")

  private val senderAdapter: eM0 =
      moshi.c(WsEventDto.DeliverMessage.Sender::class.java,
      emptySet<Any>(), "sender")

  private val payloadAdapter: eM0 =
      moshi.c(WsEventDto.DeliverMessage.Payload::class.java,
      emptySet<Any>(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.DeliverMessage>? = null

  override fun toString(): String = Mz.l(47, "WsEventDto.DeliverMessage")

  override fun a(reader: SM0): WsEventDto.DeliverMessage {
    var id: String? = null
    var sender: WsEventDto.DeliverMessage.Sender? = null
    var payload: WsEventDto.DeliverMessage.Payload? = null
    // Bit 0 stays set while id is absent, so the defaults constructor is used.
    var mask0 = -1
    reader.d()
    while (reader.h()) {
      when (reader.r(options)) {
        0 -> {
            // id
            id = (idAdapter.a(reader) as String?) ?: throw Hz2.m("id", "id", reader)
            // Clearing bit 0 records that id was supplied, so the primary constructor can be used
            // instead of the defaults one.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> sender = senderAdapter.a(reader) as WsEventDto.DeliverMessage.Sender?
        2 -> payload = payloadAdapter.a(reader) as WsEventDto.DeliverMessage.Payload?
        -1 -> {
          // Unknown name, skip it.
          reader.y()
          reader.C()
        }
      }
    }
    reader.f()
    // Only when id was read does the mask equal this value; otherwise id takes its declared
    // default through the synthetic constructor.
    return if (mask0 == 0xfffffffe.toInt()) {
      WsEventDto.DeliverMessage(
        id = id!!,
        sender = sender,
        payload = payload
      )
    } else {
      // The reflective constructor lookup is cached; a race only repeats the lookup, since each
      // result is equivalent.
      val localConstructor: Constructor<WsEventDto.DeliverMessage> = constructorRef ?:
          WsEventDto.DeliverMessage::class.java.getDeclaredConstructor(String::class.java,
          WsEventDto.DeliverMessage.Sender::class.java, WsEventDto.DeliverMessage.Payload::class.java,
          Int::class.javaPrimitiveType, Hz2.c).also {
              constructorRef = it
          }
      // The mask tells the synthetic constructor which parameters to replace with defaults; the
      // trailing null fills the marker slot.
      localConstructor.newInstance(
        /* id = */ id,
        /* sender = */ sender,
        /* payload = */ payload,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Always writes all three keys, so a null sender or payload is passed to its adapter rather than
   * omitted.
   */
  override fun e(writer: gN0, value: Any?) {
    val value_ = value as WsEventDto.DeliverMessage?
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.g("id")
    idAdapter.e(writer, value_.id)
    writer.g("sender")
    senderAdapter.e(writer, value_.sender)
    writer.g("payload")
    payloadAdapter.e(writer, value_.payload)
    writer.e()
  }
}
