/*
 * Converts a SenderJoined event to and from a JSON object with "id" and "payload" keys. The nested
 * object is handed to the Payload adapter that Moshi supplies. Only id has a bit in the mask, so
 * when it is absent fromJson switches to the reflective defaults constructor cached in
 * constructorRef. payload is required in both branches.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.SenderJoined
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_SenderJoinedJsonAdapter(moshi: Moshi) : JsonAdapter<SenderJoined>() {
    private val options: Options = Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Obtained from Moshi, so nested payload parsing and writing go through whatever adapter is
     * registered for SenderJoined.Payload.
     */
    private val payloadAdapter: JsonAdapter<SenderJoined.Payload> =
            moshi.adapter(SenderJoined.Payload::class.java, emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<SenderJoined>? = null

    public override fun fromJson(reader: JsonReader): SenderJoined {
        reader.beginObject()
        var id: String? = null
        var payload: SenderJoined.Payload? = null
        // Bit 0 tracks id. payload has no bit because it has no default and must always be
        // present.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                // An explicit null payload fails here with JsonDataException; an absent payload
                // fails after the loop through missingProperty.
                1 -> payload = payloadAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when id was read: for example {"id":"x","payload":{...}} leaves mask at -2.
        if (mask == -2) {
            return SenderJoined(
                id as String,
                payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        } else {
            // A defaulted property was absent, so the synthetic defaults constructor is used.
            var localConstructorRef: Constructor<SenderJoined> = this.constructorRef
                    ?: SenderJoined::class.java.getDeclaredConstructor(String::class.java,
                            SenderJoined.Payload::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's order: id (null when absent), then
            // payload, then the mask whose bit 0 selects the default id, then null for the marker.
            return localConstructorRef.newInstance(
                    id,
                    payload ?: throw Util.missingProperty("payload", "payload", reader),
                    mask,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: SenderJoined?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, id first and then payload, and the payload goes through
        // payloadAdapter.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    public override fun toString(): String {
        return AdapterStrings.describe(45, "WsEventDto.SenderJoined")
    }
}
