/*
 * Reads and writes NotificationsDataDto as a JSON object with deviceToken and platform, using one
 * String adapter for both fields. fromJson records in an int mask whether platform was supplied.
 * If it was, fromJson calls the ordinary constructor. If it was not, fromJson looks up the Kotlin
 * default-arguments constructor by reflection once, caches it, and passes the mask so that
 * platform takes its default.
 */
package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SessionTokenRequestDto_NotificationsDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionTokenRequestDto.NotificationsDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "platform")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "deviceToken")

    @Volatile
    private var constructorRef: Constructor<SessionTokenRequestDto.NotificationsDataDto>? = null

    override fun fromJson(reader: JsonReader): SessionTokenRequestDto.NotificationsDataDto {
        var deviceToken: String? = null
        var platform: String? = null
        // Bit 1 cleared when "platform" is present, so its default is not applied
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceToken = stringAdapter.fromJson(reader).also {
                    if (it == null) {
                        throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
                    }
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader).also {
                        if (it == null) {
                            throw Util.unexpectedNull("platform", "platform", reader)
                        }
                    }
                    // -3 is -1 with the value-2 bit cleared. This branch has already thrown on
                    // null, so platform is non-null whenever mask equals -3.
                    mask = -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -3) {
            if (deviceToken != null) {
                // Both values came from the JSON, so the plain constructor is enough here.
                return SessionTokenRequestDto.NotificationsDataDto(deviceToken, platform as String)
            } else {
                throw Util.missingProperty("deviceToken", "deviceToken", reader)
            }
        } else {
            // In the default-arguments constructor a set bit means "use the default". With mask -1
            // the null platform is ignored and platform becomes android, and the trailing null
            // fills the marker parameter.
            val constructor = constructorRef
                ?: SessionTokenRequestDto.NotificationsDataDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        constructorRef = it
                    }
            if (deviceToken != null) {
                return constructor.newInstance(deviceToken, platform, mask, null)
            } else {
                throw Util.missingProperty("deviceToken", "deviceToken", reader)
            }
        }
    }

    /**
     * Writes both keys every time, including platform when it still holds its default value.
     */
    override fun toJson(writer: JsonWriter, value: SessionTokenRequestDto.NotificationsDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value.deviceToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    /**
     * Capacity 65 equals the length of the built string: 20 + 1 + 43 + 1.
     */
    override fun toString(): String {
        return buildString(65) {
            append("GeneratedJsonAdapter")
            append('(')
            append("SessionTokenRequestDto.NotificationsDataDto")
            append(')')
        }
    }
}
