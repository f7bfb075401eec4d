/*
 * Converts WsEventDto.FormSubmissionSuccessful to and from JSON with Moshi, using the same shape
 * as the end-conversation event: an "id" string plus a nested "payload" object handled by its own
 * adapter. Reading insists on a non-null payload and lets id fall back to a constructor default
 * when its key is missing. A bitmask tracks that choice, and the reflective constructor needed for
 * the fallback is cached. Writing emits id and then payload.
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
 * [JsonAdapter] implementation for [WsEventDto.FormSubmissionSuccessful]
 *
 */
internal class WsEventDto_FormSubmissionSuccessfulJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.FormSubmissionSuccessful>() {
        /**
         * The indices follow this order: 0 selects id and 1 selects payload in the when below.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

        private val stringAdapter: JsonAdapter<String> = moshi.adapter(
                String::class.java,
                emptySet(),
                "id"
    )

    private val payloadAdapter: JsonAdapter<WsEventDto.FormSubmissionSuccessful.Payload> =
            moshi.adapter(
                    WsEventDto.FormSubmissionSuccessful.Payload::class.java,
                    emptySet(),
                    "payload"
        )

        /**
         * Stays null until an object without id is read, then holds the looked-up constructor for
         * every later call.
         */
        @Volatile private var constructorRef: Constructor<WsEventDto.FormSubmissionSuccessful>? = null

        override fun fromJson(reader: JsonReader): WsEventDto.FormSubmissionSuccessful {   var id: String? = null

        var payload: WsEventDto.FormSubmissionSuccessful.Payload? = null
        // Only bit 0, for id, is ever cleared. The payload bit is never touched, because a missing
        // payload throws instead of taking a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                        0 -> {
                            // A JSON null value for id is an error, not a request for the default;
                            // only a missing key leads to the default path.
                            id = stringAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("id", "id", reader)

                            mask0 = mask0 and 0xfffffffe.toInt()
                        }
                        1 -> {
                                // An inner adapter that yields null for the nested object ends
                                // parsing here with unexpectedNull.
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
        // Example: with id present, -1 and 0xfffffffe gives 0xfffffffe and the direct constructor
        // runs. With id missing, the mask stays -1 and the reflective one is used.
        return if (mask0 == 0xfffffffe.toInt()) {
            WsEventDto.FormSubmissionSuccessful(
                                    id as String, 
                    payload ?: throw Util.missingProperty("payload", "payload", reader)
                )
        } else {
                            val localConstructor: Constructor<WsEventDto.FormSubmissionSuccessful> =
                    this.constructorRef ?:
                            WsEventDto.FormSubmissionSuccessful::class.java.getDeclaredConstructor(String::class.java, WsEventDto.FormSubmissionSuccessful.Payload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                // Passing mask0 with bit 0 still set tells the constructor to ignore the null
                // id and apply its default.
                localConstructor.newInstance(
                                    id,
                    payload ?: throw Util.missingProperty("payload", "payload", reader),
                    mask0,
                    null
                )
            }
    }

    /**
     * Writes a fixed two-key object. Serialization of the payload is delegated to payloadAdapter,
     * so its inner key names come from that adapter.
     */
    override fun toJson(writer: JsonWriter, value: WsEventDto.FormSubmissionSuccessful?) {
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

    override fun toString(): String = AdapterStrings.describe(57, "WsEventDto.FormSubmissionSuccessful")
}
