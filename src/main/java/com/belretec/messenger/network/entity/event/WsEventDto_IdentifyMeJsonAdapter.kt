/*
 * Reads and writes the IdentifyMe event, an object with an id string and a required payload whose
 * JSON goes through the Payload adapter taken from the same Moshi instance. A bit mask records
 * whether id was read. When it was, the primary constructor runs directly. Otherwise a
 * default-argument constructor is looked up by reflection, cached in constructorRef and called, so
 * the class supplies its own id default.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.IdentifyMe
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_IdentifyMeJsonAdapter(moshi: Moshi) : JsonAdapter<IdentifyMe>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "payload"
    )

    val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    val payloadAdapter: JsonAdapter<IdentifyMe.Payload> =
        moshi.adapter(IdentifyMe.Payload::class.java, emptySet(), "payload")

    @Volatile
    var constructorRef: Constructor<IdentifyMe>? = null
    override fun fromJson(reader: JsonReader): IdentifyMe {
        var payload: IdentifyMe.Payload? = null
        var id: String? = null
        // -1 has every bit set, and a set bit 0 means id was not read and must take its default.
        // Reading id assigns 1.inv(), which is all bits except bit 0.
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
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"a","payload":{…}} leaves mask0 at -2 and takes this direct path.
        // Without "id", mask0 stays -1 and control falls through to the reflective path.
        if(mask0 == 1.inv()) {
            return IdentifyMe(
                id = id as String,
                payload = payload ?: throw Util.missingProperty(
                    "payload", "payload", reader
                )
            )
        }
        // A defaulted value was absent, so the synthetic constructor fills in the default.
        val ctor = constructorRef ?: IdentifyMe::class.java.getDeclaredConstructor(
            String::class.java,
            IdentifyMe.Payload::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The null id passed here is ignored because bit 0 of mask0 is set. payload is still
        // required on this path, and the trailing null fills the marker parameter.
        val value = ctor.newInstance(
            id, payload ?: throw Util.missingProperty("payload", "payload", reader),
            mask0, null
        )
        return value
    }

    override fun toJson(writer: JsonWriter, value: IdentifyMe?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("payload")
        // Both keys are always written, in the same order as options.
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(
        43, "WsEventDto.IdentifyMe"
    )
}
