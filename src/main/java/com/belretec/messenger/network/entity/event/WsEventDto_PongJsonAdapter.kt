/*
 * Reads and writes a Pong as a JSON object whose only known key is "id", using Moshi's reader and
 * writer. fromJson records in a bit mask whether "id" was seen. If it was, the plain constructor
 * builds the Pong; if not, Kotlin's synthetic defaults constructor is found by reflection and
 * cached in constructorRef. toJson always writes the id.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.Pong
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_PongJsonAdapter(moshi: Moshi) : JsonAdapter<Pong>() {
    /**
     * selectName gives 0 for "id" and -1 for any key not in this list.
     */
    private val options: Options = Options.of("id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Filled on the first read that lacks "id" and reused after that; volatile makes a constructor
     * stored by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<Pong>? = null

    public override fun fromJson(reader: JsonReader): Pong {
        reader.beginObject()
        var id: String? = null
        // All bits are set at the start, so bit 0 means "id" has not been read yet. Reading it
        // gives -1 and 0xFFFFFFFE, which is -2.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws JsonDataException instead of leaving id unset;
                    // if the key repeats, the later value wins.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed together with their values so the loop can go on
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return Pong(
                id as String
            )
        } else {
            // A defaulted property was absent, so the synthetic defaults constructor is used.
            var localConstructorRef: Constructor<Pong> = this.constructorRef
                ?: Pong::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Bit 0 is still set in mask, so the constructor uses the declared default for id
            // instead of the null passed here; the last null fills the marker parameter.
            return localConstructorRef.newInstance(id, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: Pong?) {
        // Nulls are rejected here; callers that need them must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    public override fun toString(): String {
        return AdapterStrings.describe(37, "WsEventDto.Pong")
    }
}
