/*
 * Reads and writes MessagingDisallowed events as JSON objects with an "id" string and a nested
 * "payload", delegating both to adapters resolved from the supplied Moshi. fromJson collects
 * fields in any order and builds the event directly when id was seen. Otherwise it calls a
 * default-argument constructor, found by reflection on first need and kept in constructorRef,
 * passing mask0 so id gets its declared default.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.MessagingDisallowed
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

internal class WsEventDto_MessagingDisallowedJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessagingDisallowed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val payloadAdapter: JsonAdapter<MessagingDisallowed.Payload> =
      moshi.adapter(MessagingDisallowed.Payload::class.java, emptySet(), "payload")

  /**
   * Volatile so a constructor stored by one thread is visible to others; two threads racing on
   * first use each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<MessagingDisallowed>? = null

  public override fun fromJson(reader: JsonReader): MessagingDisallowed? {
    var id: String? = null
    var payload: MessagingDisallowed.Payload? = null
    // -1 sets every bit; a cleared bit marks a defaulted parameter that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          // Clear bit 0: the defaulted `id` parameter was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // payload is not defaulted, so it has no mask bit; its absence is caught only after the
          // loop.
          payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
              "payload", reader)
        }
      }
    }
    reader.endObject()
    // For example, with id read, mask0 goes from -1 to 0xfffffffe, which is -2, and so matches
    // this check.
    if (mask0 == 0xfffffffe.toInt())  {
      // Every defaulted parameter was read, so the constructor is called directly.
      return MessagingDisallowed(id as String,
          payload ?: throw Util.missingProperty("payload", "payload", reader))
    }
    val localConstructor: Constructor<MessagingDisallowed> = this.constructorRef
        ?: MessagingDisallowed::class.java.getDeclaredConstructor(String::class.java,
        MessagingDisallowed.Payload::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        id,
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value_: MessagingDisallowed?) {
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

  /**
   * 52 is the exact length of the built text: 21 + 30 + 1 characters.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WsEventDto.MessagingDisallowed").append(')') }
}
