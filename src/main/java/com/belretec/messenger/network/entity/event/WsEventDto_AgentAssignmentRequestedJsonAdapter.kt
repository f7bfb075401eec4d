/*
 * Converts an AgentAssignmentRequested event to and from a JSON object that holds an "id" string
 * and a nested "payload", whose parsing is handed to the Payload adapter Moshi supplies. While
 * reading, a bit mask tracks whether id was seen. If id is present the event is built directly;
 * otherwise a cached reflective constructor lets the class fill in its default id. Writing emits
 * id, then payload.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.AgentAssignmentRequested
import com.belretec.messenger.network.entity.event.WsEventDto.AgentAssignmentRequested.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_AgentAssignmentRequestedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AgentAssignmentRequested>() {
    /**
     * selectName maps "id" to 0, "payload" to 1 and anything else to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Looked up once when this adapter is built, then reused for every event.
     */
    private val payloadAdapter: JsonAdapter<AgentAssignmentRequested.Payload> = moshi.adapter(AgentAssignmentRequested.Payload::class.java, emptySet(), "payload")

    /**
     * Filled lazily on the first object without an id. Volatile makes the cached reference visible
     * across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AgentAssignmentRequested>? = null

    /**
     * 57 = 21 + 35 + 1, the exact length of the text built.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssignmentRequested").append(')')
    }

    override fun fromJson(reader: JsonReader): AgentAssignmentRequested {
        var id: String? = null
        var payload: Payload? = null
        // -1 has every bit set; each set bit marks a parameter still to be defaulted, and only bit
        // 0 (id) is ever cleared here.
        var mask0 = -1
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
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    // Clearing bit 0 records that id came from the JSON; for example, -1 and
                    // 0xfffffffe leaves -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A second "payload" key replaces the first, and a JSON null fails
                    // immediately.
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
        // A mask equal to -2 means id was provided, so the plain constructor is enough and id!!
        // cannot fail.
        if (mask0 == 0xfffffffe.toInt()) {
            return AgentAssignmentRequested(
                id = id!!,
                payload = payload ?: throw Util.missingProperty(
                    "payload",
                    "payload",
                    reader
                )
            )
        } else {
            // The id was absent, so let the synthetic constructor apply its default
            val localConstructor: Constructor<AgentAssignmentRequested> = this.constructorRef ?: AgentAssignmentRequested::class.java
                .getDeclaredConstructor(String::class.java, AgentAssignmentRequested.Payload::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
                }
            // The arguments follow the constructor looked up above: id (null when absent, replaced
            // by the default because bit 0 is set), then payload, the mask, and null for the
            // marker.
            return localConstructor.newInstance(
                id,
                payload ?: throw Util.missingProperty("payload", "payload", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AgentAssignmentRequested?) {
        // Callers with nullable values must wrap this adapter in nullSafe(), which intercepts null
        // first.
        if (value == null) {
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
