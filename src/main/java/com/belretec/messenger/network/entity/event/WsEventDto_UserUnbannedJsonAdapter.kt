/*
 * Converts WsEventDto.UserUnbanned to and from a JSON object with "id" and "payload" keys using
 * Moshi, passing each value to a per-field adapter. fromJson reads the keys in any order and
 * records in a bit mask whether "id" appeared. If it did, the constructor is called directly;
 * otherwise a reflectively found constructor that takes the mask lets the class supply id itself.
 * toJson writes both keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_UserUnbannedJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.UserUnbanned>() {
  /**
   * selectName returns 0 for "id", 1 for "payload" and -1 for any other key.
   */
  private val options: Options = Options.of("id", "payload")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.UserUnbanned.Payload> =
      moshi.adapter(WsEventDto.UserUnbanned.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.UserUnbanned>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WsEventDto.UserUnbanned").append(')') }

  override fun fromJson(reader: JsonReader): WsEventDto.UserUnbanned {
    reader.beginObject()
    var id: String? = null
    var payload: WsEventDto.UserUnbanned.Payload? = null
    // Bit 0 stands for id; it starts set, since -1 has every bit set, and is cleared only after a
    // non-null id is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          // Clearing bit 0 turns -1 into 0xfffffffe, the value tested after the loop; a repeated
          // "id" key overwrites the value and leaves the mask unchanged.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          payload = payloadAdapter.fromJson(reader)
          if (payload == null) {
            throw Util.unexpectedNull("payload", "payload", reader)
          }
        }
      }
    }
    reader.endObject()
    // The cast of id cannot fail here because bit 0 is cleared only after the null check, while
    // payload must still be present or missingProperty is thrown.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WsEventDto.UserUnbanned(
          id = id as String,
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    }
    // Kotlin's synthetic constructor takes the fields, the Int mask and a
    // DefaultConstructorMarker; it is looked up once and then reused from the volatile field. For
    // {"payload":{...}} the mask stays -1, so id is passed as null and the class substitutes its
    // default.
    val localConstructor: Constructor<WsEventDto.UserUnbanned> = this.constructorRef ?:
        WsEventDto.UserUnbanned::class.java.getDeclaredConstructor(String::class.java,
        WsEventDto.UserUnbanned.Payload::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        mask0,
        null
    )
  }

  /**
   * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe handles
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: WsEventDto.UserUnbanned?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
