/*
 * Converts a ConversationStarted event between JSON and its Kotlin class, with id read as a string
 * and payload handed to the nested Payload adapter. A bitmask tracks whether id was present, while
 * payload must always be present and non-null. When id was read, the ordinary constructor builds
 * the object directly. Otherwise the Kotlin default-arguments constructor is found by reflection,
 * cached in a volatile field, and called so the class supplies id's default.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.ConversationStarted
import com.belretec.messenger.network.entity.event.WsEventDto.ConversationStarted.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class WsEventDto_ConversationStartedJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConversationStarted>() {
    /**
     * The positions 0 for id and 1 for payload returned by selectName must match the branches in
     * fromJson.
     */
    private val options: Options = Options.of("id", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter<Payload>(
            Payload::class.java, emptySet(), "payload")

    /**
     * Null until the first parse with no id, then reused. Concurrent first calls may each look the
     * constructor up before one stores it, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConversationStarted>? = null

    override public fun fromJson(reader: JsonReader): ConversationStarted {
        var id: String? = null
        var payload: Payload? = null
        // Bit 0 stands for id; it stays set while id is unread, which asks the default-arguments
        // constructor for id's default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Clearing bit 0 with -2 moves the mask from -1 (0xFFFFFFFF) to 0xFFFFFFFE.
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id",
                            "id", reader)
                    // id was read, so its default value is not needed.
                    mask0 = mask0 and -2
                }
                // A payload key holding JSON null throws at once, rather than waiting for the
                // missing-property check.
                1 -> payload = payloadAdapter.fromJson(reader) ?: throw unexpectedNull("payload",
                        "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the value 0xFFFFFFFE means id was read, so the id!! below never meets a null.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return ConversationStarted(
                id = id!!,
                payload = payload ?: throw missingProperty("payload", "payload", reader)
            )
        } else{
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must be id, payload, the Int mask and the marker class, in
                // that order, or the lookup throws NoSuchMethodException.
                localConstructor = ConversationStarted::class.java.getDeclaredConstructor(
                        String::class.java, Payload::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // id is passed as null with bit 0 still set, so the constructor replaces it with the
            // default. The trailing null fills the marker parameter, and a missing payload throws
            // before the reflective call is made.
            return localConstructor.newInstance(
                id,
                payload ?: throw missingProperty("payload", "payload", reader),
                mask0,
                null)
        }
    }

    override public fun toJson(writer: JsonWriter, value_: ConversationStarted?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, even when id held its default value.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override public fun toString(): String =
            buildString(52) {
                append("GeneratedJsonAdapter").append('(').append("WsEventDto.ConversationStarted")
                append(')') }
}
