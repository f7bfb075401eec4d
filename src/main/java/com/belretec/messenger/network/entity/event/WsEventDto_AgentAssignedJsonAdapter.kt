/*
 * Reads and writes an AgentAssigned event as a JSON object with an "id" string and a nested
 * "payload" object, and hands the payload to the Payload adapter that Moshi supplies. While
 * reading, fromJson records in a bit mask which fields arrived. It then builds the event through
 * the ordinary constructor, or, when id is missing, through a reflective constructor that lets the
 * class supply its default id. toJson writes both keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.AgentAssigned
import com.belretec.messenger.network.entity.event.WsEventDto.AgentAssigned.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_AgentAssignedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AgentAssigned>() {
    /**
     * selectName returns these indices: 0 for "id", 1 for "payload", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val payloadAdapter: JsonAdapter<AgentAssigned.Payload> = moshi.adapter(AgentAssigned.Payload::class.java, emptySet(), "payload")

    /**
     * Holds the reflective constructor, looked up the first time an object arrives without an id.
     * It is volatile so other threads see the stored reference; concurrent first calls may each do
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AgentAssigned>? = null

    /**
     * Capacity 46 is the exact length of the result: 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssigned").append(')')
    }

    override fun fromJson(reader: JsonReader): AgentAssigned {
        var id: String? = null
        var payload: Payload? = null
        // All bits start set, and bit 0 is cleared once id has been read, so a value still at -1
        // at the end means id never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null is
                    // rejected rather than treated as absent.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    payload = payloadAdapter.fromJson(reader)
                    if (payload == null) {
                        throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffffe as Int is -2. When id is present, -1 and -2 gives -2 and the direct
        // constructor is used; when id is absent, the mask stays -1 with bit 0 still set.
        if (mask0 == 0xfffffffe.toInt()) {
            return AgentAssigned(
                id = id!!,
                payload = payload ?: throw Util.missingProperty(
                    "payload",
                    "payload",
                    reader
                )
            )
        } else {
            // The id was absent, so let the synthetic constructor apply its default
            val localConstructor: Constructor<AgentAssigned> = this.constructorRef ?: AgentAssigned::class.java
                .getDeclaredConstructor(String::class.java, AgentAssigned.Payload::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default (bit 0 for id), and the
            // trailing null fills the marker parameter. A missing payload still throws here.
            return localConstructor.newInstance(
                id,
                payload ?: throw Util.missingProperty("payload", "payload", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AgentAssigned?) {
        if (value == null) {
            // Nullable output must go through nullSafe(), which handles null before this method is
            // reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("payload")
        this.payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
