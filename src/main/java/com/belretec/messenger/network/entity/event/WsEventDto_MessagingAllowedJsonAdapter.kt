/*
 * Converts MessagingAllowed events to and from JSON objects keyed "id" and "payload", handing each
 * value to an adapter taken from the given Moshi. Reading records in mask0 whether id appeared. If
 * it did, the plain constructor runs. Otherwise a constructor found by reflection and cached in
 * constructorRef receives the mask, so the class's default id applies. Writing emits both keys in
 * a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.MessagingAllowed
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

internal class WsEventDto_MessagingAllowedJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessagingAllowed>() {
  /**
   * selectName gives a key's index in this list, 0 for id and 1 for payload, or -1 for any other
   * key, so the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<MessagingAllowed.Payload> =
      moshi.adapter(MessagingAllowed.Payload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<MessagingAllowed>? = null

  public override fun fromJson(reader: JsonReader): MessagingAllowed? {
    var id: String? = null
    var payload: MessagingAllowed.Payload? = null
    // All bits set means no defaulted parameter has been read yet; reading id turns -1 into
    // 0xfffffffe, which is -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for id throws here; only an absent id takes the default.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          // Clear bit 0: the defaulted `id` parameter was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
              "payload", reader)
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt())  {
      // Every defaulted parameter was read, so the constructor is called directly.
      return MessagingAllowed(id as String,
          payload ?: throw Util.missingProperty("payload", "payload", reader))
    }
    val localConstructor: Constructor<MessagingAllowed> = this.constructorRef
        ?: MessagingAllowed::class.java.getDeclaredConstructor(String::class.java,
        MessagingAllowed.Payload::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Reached only when id was absent: bit 0 stays set so the constructor fills in id's default,
    // and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        id,
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value_: MessagingAllowed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessagingAllowed").append(')') }
}
