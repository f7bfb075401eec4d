/*
 * Reads and writes SessionTokenResponseDto as a one-key JSON object, mapping the JSON key
 * sessionToken to the property token.
 */
package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionTokenResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionTokenResponseDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sessionToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "token")

    override fun fromJson(reader: JsonReader): SessionTokenResponseDto {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // A JSON null fails immediately. An absent key gets through the loop and fails
                    // when the DTO is built instead, and both errors name token and sessionToken.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "sessionToken", reader)
                    }
                }
                -1 -> {
                    // Any other key is skipped with its value, so extra server fields do not break
                    // parsing; a repeated sessionToken keeps the last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SessionTokenResponseDto(
            token = token ?:
                throw Util.missingProperty("token", "sessionToken", reader))
    }

    /**
     * A null value is rejected, so callers that need null must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SessionTokenResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sessionToken")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * Capacity 45 covers 20 characters for GeneratedJsonAdapter, 23 for SessionTokenResponseDto
     * and 2 for the parentheses.
     */
    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter")
            append('(')
            append("SessionTokenResponseDto")
            append(')')
        }
    }
}
