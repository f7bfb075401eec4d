package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation
import com.belretec.messenger.support.ComposerUpdater
import com.belretec.messenger.support.EmptyOptions
import com.belretec.messenger.support.EmptySets
import com.belretec.messenger.support.JsonAdapter
import com.belretec.messenger.support.JsonOptions
import com.belretec.messenger.support.JsonReader
import com.belretec.messenger.support.JsonWriter
import com.belretec.messenger.support.MessengerHelpers2
import com.belretec.messenger.support.Moshi

/**
 * Reads and writes a Confirmation; "question" and the "buttons" list are both required.
 */
class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmit_ConfirmationJsonAdapter(moshi: Moshi) : JsonAdapter<Confirmation?>() {

    private val options: JsonOptions = JsonOptions.of("question", "buttons")
    private val questionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, EmptySets.INSTANCE, "question")
    /**
     * The list type is built at runtime so that Moshi resolves the Button element adapter for each
     * entry.
     */
    private val buttonsAdapter: JsonAdapter<List<Button?>?> =
        moshi.adapter(MessengerHelpers2.newParameterizedType(List::class.java, Button::class.java), EmptySets.INSTANCE, "buttons")

    override fun fromJson(reader: JsonReader): Confirmation? {
        reader.beginObject()
        var _question: String? = null
        var _buttons: List<Button?>? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _question = questionAdapter.fromJson(reader) ?: throw EmptyOptions.unexpectedNull("question", "question", reader)
                // Only a null list is rejected; an empty list [] is accepted and yields a
                // Confirmation with no buttons.
                1 -> _buttons = buttonsAdapter.fromJson(reader) ?: throw EmptyOptions.unexpectedNull("buttons", "buttons", reader)
                -1 -> {
                    // Unrecognised properties are skipped so that new server fields do not cause a
                    // failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Presence is checked in order, so a body missing both fields reports "question".
        return Confirmation(
            _question ?: throw EmptyOptions.missingProperty("question", "question", reader),
            _buttons ?: throw EmptyOptions.missingProperty("buttons", "buttons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Confirmation?) {
        // A null value cannot be written; this adapter needs a nullable wrapper for that.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("question")
        questionAdapter.toJson(writer, value.question)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    override fun toString(): String {
        return ComposerUpdater.describe(90, "WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation")
    }
}
