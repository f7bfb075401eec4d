/*
 * Converts IdentifyMe.Payload to and from JSON: type is a required non-null string, while name,
 * email and token may be null. The three optional keys accept an explicit JSON null, and each one
 * read clears its own mask bit, which tells "sent as null" apart from "absent". If all three keys
 * arrived, the primary constructor runs. Otherwise a reflected default-argument constructor,
 * cached in constructorRef, fills in the absent ones with the class defaults.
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

internal class WsEventDto_IdentifyMe_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<IdentifyMe.Payload>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "type", "name", "email", "token"
    )

    val typeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * This nullable adapter is shared by name, email and token, and its results are taken as they
     * come. typeAdapter's result, by contrast, is null-checked.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "name"
        )
    @Volatile
    var constructorRef: Constructor<IdentifyMe.Payload>? = null
    override fun fromJson(reader: JsonReader): IdentifyMe.Payload {
        var name: String? = null
        var email: String? = null
        var token: String? = null
        var type: String? = null
        // Bit values 2, 4 and 8 stand for name, email and token; a bit that is still set after the
        // loop means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type has no mask bit because it has no default: a null type fails here, and an
                // absent type fails at construction.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    token = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The right side evaluates to -15, meaning every bit is set except 2, 4 and 8, so all
        // three optional keys were read. For example, a payload with only type and name leaves
        // mask0 at -3, which does not match, so the reflective path runs.
        if(mask0 == 0.inv().and(2.inv()).and(4.inv()).and(8.inv())) {
            return IdentifyMe.Payload(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name,
                email = email,
                token = token
            )
        }
        // Some defaulted values were absent, so the synthetic constructor fills in the defaults.
        val ctor = constructorRef ?: IdentifyMe.Payload::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Absent optional fields are passed as null and then replaced by their defaults according
        // to the set bits in mask0; for example, a mask of -3 defaults email and token. type is
        // still required here.
        val value = ctor.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader), name, email, token,
            mask0, null
        )
        return value
    }

    override fun toJson(writer: JsonWriter, value: IdentifyMe.Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(
        51, "WsEventDto.IdentifyMe.Payload"
    )
}
