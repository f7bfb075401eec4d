/*
 * Reads and writes a Ping event whose only JSON field is "id", using a String adapter from the
 * given Moshi. When id is present the constructor is called directly. When id is missing, a
 * default-argument constructor found by reflection and cached in constructorRef is passed mask0,
 * so Ping's own default for id is used.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.Ping
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

internal class WsEventDto_PingJsonAdapter(moshi: Moshi) : JsonAdapter<Ping>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Ping>? = null

  public override fun fromJson(reader: JsonReader): Ping? {
    var id: String? = null
    // Bit 0 tracks id; it is the only defaulted parameter, so only that bit changes.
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
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt())  {
      // Every defaulted parameter was read, so the constructor is called directly.
      return Ping(id as String)
    }
    // The lookup signature is String, then the Int mask, then the marker type; if it does not
    // match a declared constructor, getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<Ping> = this.constructorRef ?:
        Ping::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        id,
        mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value_: Ping?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    // id is written on every call even though reading may omit it, so the output always carries
    // the key.
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WsEventDto.Ping").append(')') }
}
