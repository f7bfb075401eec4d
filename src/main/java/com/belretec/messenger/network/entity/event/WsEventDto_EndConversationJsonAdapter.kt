/*
 * Converts WsEventDto.EndConversation to and from JSON with Moshi and hands the "id" string and
 * the nested "payload" object to their own adapters. fromJson requires payload in every case but
 * treats id as optional. A bitmask notes whether id was read. The result comes from the plain
 * constructor when id was read, or from the Kotlin default-arguments constructor when it was not;
 * that constructor is looked up once by reflection and then cached. toJson writes both keys in a
 * fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] implementation for [WsEventDto.EndConversation]
 *
 */
internal class WsEventDto_EndConversationJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.EndConversation>() {
        private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

        private val stringAdapter: JsonAdapter<String> = moshi.adapter(
                String::class.java,
                emptySet(),
                "id"
    )

    private val payloadAdapter: JsonAdapter<WsEventDto.EndConversation.Payload> =
            moshi.adapter(
                    WsEventDto.EndConversation.Payload::class.java,
                    emptySet(),
                    "payload"
        )

        @Volatile private var constructorRef: Constructor<WsEventDto.EndConversation>? = null

        override fun fromJson(reader: JsonReader): WsEventDto.EndConversation {   var id: String? = null

        var payload: WsEventDto.EndConversation.Payload? = null
        // Bit 0 set means id was not supplied. Starting at -1 marks every parameter as absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                        0 -> {
                            // A present id whose value is JSON null fails here rather than falling
                            // back to the default, so null and missing are handled differently.
                            id = stringAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("id", "id", reader)

                            mask0 = mask0 and 0xfffffffe.toInt()
                        }
                        1 -> {
                                // If the key appears more than once, each read replaces the
                                // earlier payload, so the last one wins.
                                payload = payloadAdapter.fromJson(reader) ?:
                                        throw Util.unexpectedNull("payload", "payload", reader)

                    }
                        -1 -> {
                    // Unknown name, skip it.
                                                reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","payload":{...}} clears bit 0 and gives 0xfffffffe, so the cast id as
        // String cannot fail. {"payload":{...}} leaves the mask at -1 and takes the reflective
        // branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            WsEventDto.EndConversation(
                                    id as String, 
                    payload ?: throw Util.missingProperty("payload", "payload", reader)
                )
        } else {
                            val localConstructor: Constructor<WsEventDto.EndConversation> =
                    this.constructorRef ?:
                            WsEventDto.EndConversation::class.java.getDeclaredConstructor(String::class.java, WsEventDto.EndConversation.Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                localConstructor.newInstance(
                                    id,
                    payload ?: throw Util.missingProperty("payload", "payload", reader),
                    mask0,
                    null
                )
            }
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.EndConversation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
                writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)

        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(48, "WsEventDto.EndConversation")
}
