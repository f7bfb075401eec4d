/*
 * Reads and writes the IdentityVerified event, whose only field is an id string. If id is present,
 * the primary constructor is called directly. If id is absent, the mask stays at -1 and
 * construction goes through a reflected default-argument constructor, cached in constructorRef, so
 * the class supplies its default id. An explicit JSON null id is rejected rather than defaulted.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.IdentityVerified
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WsEventDto_IdentityVerifiedJsonAdapter(moshi: Moshi) :
    JsonAdapter<IdentityVerified>() {
    val options: JsonReader.Options = JsonReader.Options.of("id")

    val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    var constructorRef: Constructor<IdentityVerified>? = null
    override fun fromJson(reader: JsonReader): IdentityVerified {
        var id: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    // Clearing bit 0 marks id as supplied; every other bit stays set.
                    mask0 = 1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"x","extra":1} skips the extra key, leaves mask0 at -2 and takes this
        // direct path, while {} keeps mask0 at -1 and goes on to reflection.
        if(mask0 == 1.inv()) {
            return IdentityVerified(
                id = id as String
            )
        }
        // The id was absent, so the synthetic constructor fills in its default.
        val ctor = constructorRef ?: IdentityVerified::class.java
            .getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // id is null here and is ignored because bit 0 of mask0 is still set; the trailing null
        // fills the marker parameter.
        val value = ctor.newInstance(
            id, mask0, null
        )
        return value
    }

    override fun toJson(writer: JsonWriter, value: IdentityVerified?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(
        49, "WsEventDto.IdentityVerified"
    )
}
