/*
 * Reads and writes the typing-started websocket event with Moshi, handing sender and the nested
 * payload to their own adapters from the same Moshi instance. fromJson collects the fields and
 * then picks a constructor. If id was present it uses the plain constructor; otherwise it uses a
 * reflective default-arguments constructor that is looked up once and cached in cachedConstructor.
 * sender and payload are required, and id alone may be left out of the JSON.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage
import com.belretec.messenger.network.entity.event.WsEventDto.TypingStarted
import com.belretec.messenger.network.entity.event.WsEventDto.TypingStarted.Payload
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WsEventDto_TypingStartedJsonAdapter(moshi: Moshi) : JsonAdapter<TypingStarted>() {
    /**
     * Volatile so that a constructor found by one thread is visible to the others. Two threads
     * racing here may both look it up and store equivalent results.
     */
    @Volatile
    private var cachedConstructor: Constructor<WsEventDto.TypingStarted>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sender", "payload")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val senderAdapter: JsonAdapter<DeliverMessage.Sender> = moshi.adapter(DeliverMessage.Sender::class.java, emptySet(), "sender")
    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java, emptySet(), "payload")
    override fun fromJson(reader: JsonReader): TypingStarted {
        reader.beginObject()
        // Mask of constructor parameters still needing their default. -1 sets every bit, and bit 0
        // stands for id. Reading id clears that bit: -1 and -2 gives -2, the value tested after
        // the loop.
        var bitCache__ = -1
        var id: String? = null
        var sender: DeliverMessage.Sender? = null
        var payload: Payload? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    bitCache__ = bitCache__ and -2
                }
                1 -> {
                    sender = senderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender", "sender", reader)
                }
                2 -> {
                    payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are consumed name first, then value, so extra fields are
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means id was read, so id!! cannot fail and the ordinary constructor is used without
        // reflection.
        return if (bitCache__ == -2) {
            WsEventDto.TypingStarted(
                    id!!,
                    sender ?: throw Util.missingProperty("sender", "sender", reader),
                    payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        } else {
            // id was absent: the synthetic default-arguments constructor fills it in
            val localConstructor = cachedConstructor ?: WsEventDto.TypingStarted::class.java.getDeclaredConstructor(
                    String::class.java,
                    DeliverMessage.Sender::class.java,
                    Payload::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                cachedConstructor = it
            }
            // The mask goes in as the Int parameter, so the constructor applies id's default
            // wherever bit 0 is still set. The trailing null fills the marker parameter. A missing
            // sender or payload still throws before the call is made.
            localConstructor.newInstance(
                    id,
                    sender ?: throw Util.missingProperty("sender", "sender", reader),
                    payload ?: throw Util.missingProperty("payload", "payload", reader),
                    bitCache__,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TypingStarted?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order id, sender, payload, each through its own adapter,
        // so the output never depends on the key order that was read.
        writer.beginObject()
        writer.name("id")
        // The "id" key is written from the id property.
        idAdapter.toJson(writer, value_.id)
        writer.name("sender")
        senderAdapter.toJson(writer, value_.sender)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(46, "WsEventDto.TypingStarted")
}
