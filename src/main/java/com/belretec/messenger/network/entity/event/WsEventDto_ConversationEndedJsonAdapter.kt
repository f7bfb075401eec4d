/*
 * Converts a ConversationEnded event between JSON and its Kotlin class, reading id and kind as
 * strings and handing payload to the Payload adapter. While reading, it records in a bitmask
 * whether id appeared, while kind and payload must always be present and non-null. If id was read,
 * the object is built through the ordinary constructor. If id was absent, a reflective call to the
 * Kotlin default-arguments constructor lets the class fill in id itself. That constructor is
 * looked up at most once per race-free call path and is kept in a volatile field that later calls
 * reuse.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.ConversationEnded
import com.belretec.messenger.network.entity.event.WsEventDto.ConversationEnded.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class WsEventDto_ConversationEndedJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConversationEnded>() {
    /**
     * Index order here (0 id, 1 kind, 2 payload) must match the branches in fromJson.
     */
    private val options: Options = Options.of("id", "kind", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter<Payload>(
            Payload::class.java, emptySet(), "payload")

    /**
     * Holds the default-arguments constructor after the first parse that lacks id. Volatile so a
     * value stored by one thread is seen by others; two threads racing here may both look it up,
     * which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConversationEnded>? = null

    override public fun fromJson(reader: JsonReader): ConversationEnded {
        var id: String? = null
        var kind: String? = null
        var payload: Payload? = null
        // Starts with every bit set (-1). A set bit asks the default-arguments constructor to use
        // that parameter's default, so by default id's is requested until id is read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, -1 and -2 clears only bit 0, turning 0xFFFFFFFF into 0xFFFFFFFE.
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id",
                            "id", reader)
                    // id was read, so its default value is not needed.
                    mask0 = mask0 and -2
                }
                1 -> kind = stringAdapter.fromJson(reader) ?: throw unexpectedNull("kind", "kind",
                        reader)
                2 -> payload = payloadAdapter.fromJson(reader) ?: throw unexpectedNull("payload",
                        "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFFFE exactly when bit 0 was cleared, that is when id was read, so
        // id!! below cannot fail.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return ConversationEnded(
                id = id!!,
                kind = kind ?: throw missingProperty("kind", "kind", reader),
                payload = payload ?: throw missingProperty("payload", "payload", reader)
            )
        } else{
            // Reading the volatile field once into a local avoids a second read that another
            // thread could change in between.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter list must be the three properties in declaration order, then the
                // Int mask, then the marker class; any mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException.
                localConstructor = ConversationEnded::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Payload::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Here id is null and mask0 is still -1, so bit 0 makes the constructor ignore the
            // null and use id's default. The final null fills the marker slot, and kind and
            // payload still throw missingProperty first if absent.
            return localConstructor.newInstance(
                id,
                kind ?: throw missingProperty("kind", "kind", reader),
                payload ?: throw missingProperty("payload", "payload", reader),
                mask0,
                null)
        }
    }

    override public fun toJson(writer: JsonWriter, value_: ConversationEnded?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written, in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override public fun toString(): String =
            buildString(50) {
                append("GeneratedJsonAdapter").append('(').append("WsEventDto.ConversationEnded")
                append(')') }
}
