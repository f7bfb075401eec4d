/*
 * Reads and writes the MessageDelivered event, an object with an id string and a required payload
 * whose JSON is delegated to the Payload adapter from the same Moshi instance. An explicit null
 * for either field fails during the read, and a missing payload fails at construction. A missing
 * id leaves the mask at -1, which sends construction through a default-argument constructor that
 * is looked up reflectively once and kept in constructorRef.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.MessageDelivered
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_MessageDeliveredJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageDelivered>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "payload"
    )

    val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    val payloadAdapter: JsonAdapter<MessageDelivered.Payload> =
        moshi.adapter(MessageDelivered.Payload::class.java, emptySet(), "payload")

    @Volatile
    var constructorRef: Constructor<MessageDelivered>? = null
    override fun fromJson(reader: JsonReader): MessageDelivered {
        var payload: MessageDelivered.Payload? = null
        var id: String? = null
        // Bit 0 set means id was not read. Assigning 1.inv() on reading id clears only that bit,
        // giving the -2 that the check after the loop looks for.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask0 = 1.inv()
                }

                1 -> {
                    payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payload", "payload", reader
                    )
                }

                -1 -> {
                    // Unknown keys are skipped name-then-value, which keeps the reader positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, with both keys present mask0 is -2 and the primary constructor is used.
        // Without "id" it stays -1 and the reflective path below handles it.
        if(mask0 == 1.inv()) {
            return MessageDelivered(
                id = id as String,
                payload = payload ?: throw Util.missingProperty(
                    "payload", "payload", reader
                )
            )
        }
        // The id was absent, so the synthetic constructor fills in its default.
        val ctor = constructorRef ?: MessageDelivered::class.java
            .getDeclaredConstructor(
                String::class.java,
                MessageDelivered.Payload::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The null id is ignored because its mask bit is set, and the class default is used
        // instead. payload must still be present, and the trailing null fills the marker
        // parameter.
        val value = ctor.newInstance(
            id, payload ?: throw Util.missingProperty("payload", "payload", reader),
            mask0, null
        )
        return value
    }

    override fun toJson(writer: JsonWriter, value: MessageDelivered?) {
        // Writing a null event is refused; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(
        49, "WsEventDto.MessageDelivered"
    )
}
