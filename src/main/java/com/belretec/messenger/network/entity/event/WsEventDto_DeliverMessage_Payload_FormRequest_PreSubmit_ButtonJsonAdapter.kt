/*
 * Maps a pre-submit button between JSON and PreSubmit.Button, which needs both a label string and
 * a FormActionType action. fromJson fills the two locals in whatever order the names appear,
 * ignores other names and builds the button after the object is closed. toJson writes label and
 * then action.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmit_ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<PreSubmit.Button?>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "action")
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * How an action value maps to FormActionType is up to the adapter Moshi supplies for that
     * type. Any exception it throws propagates out of fromJson and aborts the whole button.
     */
    private val actionAdapter: JsonAdapter<FormActionType?> = moshi.adapter(FormActionType::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): PreSubmit.Button? {
        reader.beginObject()
        var _label: String? = null
        var _action: FormActionType? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // Null is rejected for both fields, so {"label":"OK","action":null} fails even
                // though the name is present.
                1 -> _action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The fields are checked in argument order, so an object missing both reports label first.
        return PreSubmit.Button(
            _label ?: throw Util.missingProperty("label", "label", reader),
            _action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PreSubmit.Button?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(84, "WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button")
    }
}
