/*
 * Converts the DeliverMessage event between JSON and its Kotlin object with Moshi, reading and
 * writing the keys id, sender and payload. Incoming keys are matched through the options table,
 * and each value goes to a per-field adapter that is fetched from the Moshi instance once, at
 * construction. While decoding, a bit mask records whether id was seen. If it was, the class is
 * built directly; if not, it is built through the defaults constructor, which is found by
 * reflection on first need and then cached. Encoding writes the three keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WsEventDto_DeliverMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Any>() {
  /**
   * Name order sets the indices selectName returns: 0 is id, 1 is sender, 2 is payload, and -1 is
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sender", "payload")

  private val idAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val senderAdapter: JsonAdapter<Any?> =
      moshi.adapter(WsEventDto.DeliverMessage.Sender::class.java,
      emptySet(), "sender")

  private val payloadAdapter: JsonAdapter<Any?> =
      moshi.adapter(WsEventDto.DeliverMessage.Payload::class.java,
      emptySet(), "payload")

  /**
   * Filled on the first decode that lacks id. It is volatile so that a lookup made on one thread
   * is seen by the others, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WsEventDto.DeliverMessage>? = null

  override fun toString(): String = AdapterStrings.describe(47, "WsEventDto.DeliverMessage")

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage {
    var id: String? = null
    var sender: WsEventDto.DeliverMessage.Sender? = null
    var payload: WsEventDto.DeliverMessage.Payload? = null
    // Bit 0 stays set while id is absent, so the defaults constructor is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // id
            id = (idAdapter.fromJson(reader) as String?) ?: throw Util.unexpectedNull("id", "id", reader)
            // This runs only after a real string was read, because a JSON null for id has already
            // thrown above.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        // For sender and payload, a JSON null and an absent key both leave the field null. A
        // repeated key keeps its last value.
        1 -> sender = senderAdapter.fromJson(reader) as WsEventDto.DeliverMessage.Sender?
        2 -> payload = payloadAdapter.fromJson(reader) as WsEventDto.DeliverMessage.Payload?
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"m1"} leaves mask0 at 0xfffffffe and takes the direct branch, while an
    // object without id leaves it at -1 and falls to the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      WsEventDto.DeliverMessage(
        id = id!!,
        sender = sender,
        payload = payload
      )
    } else {
      // The extra Int parameter carries mask0 so that the constructor substitutes id's default.
      // The marker argument is passed as null.
      val localConstructor: Constructor<WsEventDto.DeliverMessage> = constructorRef ?:
          WsEventDto.DeliverMessage::class.java.getDeclaredConstructor(String::class.java,
          WsEventDto.DeliverMessage.Sender::class.java, WsEventDto.DeliverMessage.Payload::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it
          }
      localConstructor.newInstance(
        /* id = */ id,
        /* sender = */ sender,
        /* payload = */ payload,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    val value_ = value as WsEventDto.DeliverMessage?
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("sender")
    senderAdapter.toJson(writer, value_.sender)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
