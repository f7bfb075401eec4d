/*
 * Reads and writes SessionTokenRequestDto as a JSON object, handing each field to an adapter taken
 * from the Moshi instance at construction. fromJson gathers fields into local variables in any key
 * order and builds the DTO only after the object closes, so the required-field check comes last.
 * toJson writes the three keys in a fixed order.
 */
package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionTokenRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionTokenRequestDto>() {
    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 rely on this
     * order; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messengerToken", "previousSessionToken",
        "pushNotification")

    private val messengerTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "messengerToken")

    private val previousSessionTokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "previousSessionToken")

    /**
     * The Kotlin property notificationsData is read and written under the JSON key
     * pushNotification.
     */
    private val notificationsDataAdapter: JsonAdapter<SessionTokenRequestDto.NotificationsDataDto?>
        = moshi.adapter(SessionTokenRequestDto.NotificationsDataDto::class.java, emptySet(),
        "notificationsData")

    override fun fromJson(reader: JsonReader): SessionTokenRequestDto {
        var messengerToken: String? = null
        var previousSessionToken: String? = null
        var notificationsData: SessionTokenRequestDto.NotificationsDataDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messengerToken = messengerTokenAdapter.fromJson(reader)
                    // An explicit JSON null for messengerToken fails at once, while an absent key
                    // fails later, when the DTO is built.
                    if (messengerToken == null) {
                        throw Util.unexpectedNull("messengerToken", "messengerToken", reader)
                    }
                }
                1 -> previousSessionToken = previousSessionTokenAdapter.fromJson(reader)
                2 -> notificationsData = notificationsDataAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their values, and a repeated
                    // known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // previousSessionToken and notificationsData stay null when their keys are absent.
        return SessionTokenRequestDto(
            messengerToken = messengerToken ?: throw Util.missingProperty("messengerToken",
                "messengerToken", reader),
            previousSessionToken = previousSessionToken,
            notificationsData = notificationsData)
    }

    override fun toJson(writer: JsonWriter, value: SessionTokenRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messengerToken")
        messengerTokenAdapter.toJson(writer, value.messengerToken)
        writer.name("previousSessionToken")
        previousSessionTokenAdapter.toJson(writer, value.previousSessionToken)
        writer.name("pushNotification")
        notificationsDataAdapter.toJson(writer, value.notificationsData)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of the built string: 20 + 1 + 22 + 1.
     */
    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter")
            append('(')
            append("SessionTokenRequestDto")
            append(')')
        }
    }
}
