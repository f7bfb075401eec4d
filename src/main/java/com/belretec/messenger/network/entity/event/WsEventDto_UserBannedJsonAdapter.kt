/*
 * Reads and writes the user-banned event with Moshi, handing the nested payload to the payload
 * adapter from the same Moshi instance. fromJson keeps a bit mask recording whether id was read.
 * That mask chooses between the plain constructor and a cached reflective default-arguments
 * constructor. payload is required, while id may be left out of the JSON.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.UserBanned
import com.belretec.messenger.network.entity.event.WsEventDto.UserBanned.Payload
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WsEventDto_UserBannedJsonAdapter(moshi: Moshi) : JsonAdapter<UserBanned>() {
    @Volatile
    private var cachedConstructor: Constructor<WsEventDto.UserBanned>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(UserBanned.Payload::class.java, emptySet(), "payload")
    override fun fromJson(reader: JsonReader): UserBanned {
        reader.beginObject()
        // Only bit 0 is used, and it stands for id. For example, -1 and -2 gives -2 once id is
        // read, and the mask stays -1 if id never appears.
        var bitCache__ = -1
        var id: String? = null
        var payload: Payload? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    bitCache__ = bitCache__ and -2
                }
                1 -> {
                    payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped name first, then value, so the reader stays
                    // aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (bitCache__ == -2) {
            // With id read, id!! holds and no reflection is needed. A missing payload still throws
            // missingProperty.
            WsEventDto.UserBanned(id!!, payload ?: throw Util.missingProperty("payload", "payload", reader))
        } else {
            // id was absent: the synthetic default-arguments constructor fills it in
            val localConstructor = cachedConstructor ?: WsEventDto.UserBanned::class.java.getDeclaredConstructor(
                    String::class.java,
                    UserBanned.Payload::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Caches the constructor that was found, so later decodes without id skip the
                // reflective lookup.
                cachedConstructor = it
            }
            // The arguments are id (null here), payload, the mask with bit 0 set so that id
            // receives its default, and null for the marker parameter.
            localConstructor.newInstance(
                    id,
                    payload ?: throw Util.missingProperty("payload", "payload", reader),
                    bitCache__,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserBanned?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output object always has both keys, id first and then payload.
        writer.beginObject()
        writer.name("id")
        // The "id" key is taken from the id property.
        idAdapter.toJson(writer, value_.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(43, "WsEventDto.UserBanned")
}
