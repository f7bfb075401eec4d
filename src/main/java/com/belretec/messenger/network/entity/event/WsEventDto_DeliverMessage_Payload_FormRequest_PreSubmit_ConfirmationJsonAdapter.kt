/*
 * Translates a confirmation prompt, made of a question string and a list of buttons, between JSON
 * and Confirmation. Each element of the list goes through the Button adapter that Moshi resolves
 * for List<Button>, so this adapter handles only the outer object. fromJson gathers both fields in
 * any order, skips unknown names and constructs Confirmation after endObject. toJson writes
 * question and then buttons.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button
import com.squareup.moshi.Types
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmit_ConfirmationJsonAdapter(moshi: Moshi) : JsonAdapter<Confirmation?>() {

    /**
     * Index 0 is question and index 1 is buttons, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question", "buttons")
    private val questionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "question")
    private val buttonsAdapter: JsonAdapter<List<Button>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java), emptySet(), "buttons")

    override fun fromJson(reader: JsonReader): Confirmation? {
        reader.beginObject()
        var _question: String? = null
        var _buttons: List<Button>? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _question = questionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question", reader)
                // An empty array is accepted and gives an empty list; only null or a missing field
                // fails.
                1 -> _buttons = buttonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttons", "buttons", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"buttons":[],"question":"Send?"} yields Confirmation("Send?", []) because
        // fields are matched by name, not by position.
        return Confirmation(
            _question ?: throw Util.missingProperty("question", "question", reader),
            _buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Confirmation?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("question")
        questionAdapter.toJson(writer, value.question)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    override fun toString(): String {
        // Delegates the description to AdapterStrings.describe, passing the nested type name.
        return AdapterStrings.describe(90, "WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation")
    }
}
