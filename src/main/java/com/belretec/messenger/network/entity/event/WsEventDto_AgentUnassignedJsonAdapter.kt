/*
 * Converts between WsEventDto.AgentUnassigned and a JSON object with "id" and "payload" keys. The
 * payload object is passed to the adapter Moshi supplies for the Payload type. While reading,
 * fromJson keeps a bit mask that records whether "id" was present. If it was, the normal
 * constructor is used; if not, a constructor found by reflection lets the class fill in its
 * default id. That reflective constructor is looked up once and cached in a field shared across
 * calls.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_AgentUnassignedJsonAdapter(moshi: Moshi) :
  JsonAdapter<WsEventDto.AgentUnassigned>() {
  /**
   * The order here matters: selectName returns 0 for "id", 1 for "payload" and -1 for any other
   * key, which matches the when branches in fromJson.
   */
  private val options: Options = Options.of("id", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val payloadAdapter: JsonAdapter<WsEventDto.AgentUnassigned.Payload> =
      moshi.adapter<WsEventDto.AgentUnassigned.Payload>(WsEventDto.AgentUnassigned.Payload::class.java,
      emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<WsEventDto.AgentUnassigned>? = null

  public override fun fromJson(reader: JsonReader): WsEventDto.AgentUnassigned? {
    var id: String? = null
    var payload: WsEventDto.AgentUnassigned.Payload? = null
    // All bits start set, meaning every parameter that has a default is still missing. Reading id
    // clears bit 0: -1 and -2 gives -2. Example: {"id":"a","payload":{}} ends with mask -2 and
    // takes the direct constructor, while {"payload":{}} keeps -1.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask = mask and -2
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
    // Payload has no bit in the mask, so both branches check it separately and throw
    // missingProperty if the key never appeared.
    if (mask == -2) {
      if (payload == null) {
        throw Util.missingProperty("payload", "payload", reader)
      }
      return WsEventDto.AgentUnassigned(
        id = id!!,
        payload = payload
      )
    } else {
      // "id" was absent: go through the synthetic constructor so its default value applies
      @Suppress("LocalVariableName")
      var constructor = constructorRef
      if (constructor == null) {
        constructor =
            (WsEventDto.AgentUnassigned::class.java.getDeclaredConstructor(String::class.java,
            WsEventDto.AgentUnassigned.Payload::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER))
        constructorRef = constructor
      }
      if (payload == null) {
        throw Util.missingProperty("payload", "payload", reader)
      }
      // Bit 0 is still set in the mask, which tells the constructor to ignore the null id and use
      // its default. The trailing null fills the marker parameter.
      return constructor.newInstance(
        /* id = */ id,
          /* payload = */ payload,
          /* mask = */ mask,
          /* constructorMarker = */ null)
    }
  }

  /**
   * Writes id and then payload in a fixed order. A null value is rejected because this adapter
   * leaves nullability to a nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: WsEventDto.AgentUnassigned?) {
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

  /**
   * 48 is the exact length of the result: 21 characters of prefix, 26 of type name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WsEventDto.AgentUnassigned").append(')')
      }
}
