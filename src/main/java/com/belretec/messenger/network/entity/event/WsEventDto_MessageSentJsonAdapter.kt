/*
 * Converts a MessageSent event, made of an id string and a nested payload object, to and from
 * JSON. The payload object is read and written by the Payload adapter obtained from Moshi.
 * fromJson tracks in a bit mask whether id appeared. With id, it uses the regular constructor.
 * Without id, it uses Kotlin's synthetic default-argument constructor, looked up by reflection on
 * first need and cached in constructorRef, so the class default for id applies. toJson emits id
 * then payload.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WsEventDto_MessageSentJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.MessageSent>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "payload")
    val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val payloadAdapter: JsonAdapter<WsEventDto.MessageSent.Payload> = moshi.adapter(WsEventDto.MessageSent.Payload::class.java, emptySet(), "payload")
    @Volatile var constructorRef: Constructor<WsEventDto.MessageSent>? = null
    override fun toString(): String = AdapterStrings.describe(44, "WsEventDto.MessageSent")

    override fun fromJson(reader: JsonReader): WsEventDto.MessageSent {
        reader.beginObject()
        var idValue: String? = null
        var payloadValue: WsEventDto.MessageSent.Payload? = null
        // Each bit of this mask stands for one constructor parameter, and a set bit requests that
        // parameter's default. The mask starts at -1, with every bit set.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    idValue = this.idAdapter.fromJson(reader)
                    if (idValue == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Reading id clears bit 0, giving -2 (binary ...1110), so the default is not
                    // used for id.
                    mask = -2
                }
                1 -> {
                    payloadValue = this.payloadAdapter.fromJson(reader)
                    if (payloadValue == null) {
                        throw Util.unexpectedNull("payload", "payload", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -2 is reached only through the id branch, which guarantees idValue is non-null. payload
        // must be present on either path.
        if (mask == -2) {
            if (payloadValue == null) {
                throw Util.missingProperty("payload", "payload", reader)
            }
            return WsEventDto.MessageSent(idValue!!, payloadValue)
        }
        // "id" was absent: use the synthetic constructor so its default value applies
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // Kotlin's synthetic constructor takes the declared parameters followed by the int
            // mask and a marker parameter, and the marker is passed as null below.
            localConstructor = WsEventDto.MessageSent::class.java.getDeclaredConstructor(String::class.java, WsEventDto.MessageSent.Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // payload is still required on this path; e.g. {} does the constructor lookup and then
        // throws here.
        val payloadValue2 = payloadValue ?: throw Util.missingProperty("payload", "payload", reader)
        // idValue is null and bit 0 of mask is set, so the synthetic constructor substitutes id's
        // default.
        return localConstructor.newInstance(idValue, payloadValue2, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.MessageSent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("payload")
        this.payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
