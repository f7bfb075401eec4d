/*
 * Converts a MessageSeen event, made of an id string and a nested payload object, to and from
 * JSON. fromJson hands the payload object to the Payload adapter obtained from Moshi and records
 * in a bit mask whether id was read. If id was present, it calls the regular constructor. If id
 * was absent, it calls Kotlin's synthetic default-argument constructor, found by reflection once
 * and cached in constructorRef, so the declared default for id applies. toJson writes both keys in
 * a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WsEventDto_MessageSeenJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.MessageSeen>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "payload")
    val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val payloadAdapter: JsonAdapter<WsEventDto.MessageSeen.Payload> = moshi.adapter(WsEventDto.MessageSeen.Payload::class.java, emptySet(), "payload")
    @Volatile var constructorRef: Constructor<WsEventDto.MessageSeen>? = null
    override fun toString(): String = AdapterStrings.describe(44, "WsEventDto.MessageSeen")

    override fun fromJson(reader: JsonReader): WsEventDto.MessageSeen {
        reader.beginObject()
        var idValue: String? = null
        var payloadValue: WsEventDto.MessageSeen.Payload? = null
        // Under Kotlin's default-argument convention, a set bit tells the synthetic constructor to
        // use that parameter's default. -1 starts with every bit set.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    idValue = this.idAdapter.fromJson(reader)
                    if (idValue == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Clearing bit 0 marks id as supplied: binary ...1111 becomes ...1110.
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
        // The mask is -2 exactly when id was read, so idValue!! below cannot fail. payload has no
        // default, so its absence throws on both paths.
        if (mask == -2) {
            if (payloadValue == null) {
                throw Util.missingProperty("payload", "payload", reader)
            }
            return WsEventDto.MessageSeen(idValue!!, payloadValue)
        }
        // "id" was absent: use the synthetic constructor so its default value applies
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameters are the declared ones, then the int mask, then a marker argument that
            // is passed as null.
            localConstructor = WsEventDto.MessageSeen::class.java.getDeclaredConstructor(String::class.java, WsEventDto.MessageSeen.Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Even an empty object {} reaches this point, after the constructor lookup, and fails here
        // because payload is missing.
        val payloadValue2 = payloadValue ?: throw Util.missingProperty("payload", "payload", reader)
        // Here idValue is null and mask is -1, so the constructor ignores the null and uses id's
        // declared default.
        return localConstructor.newInstance(idValue, payloadValue2, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.MessageSeen?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("payload")
        this.payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
