/*
 * Converts a PreSubmit object, which holds a single required confirmation, to and from JSON.
 * fromJson walks the object's names, hands the confirmation value to the Confirmation adapter and
 * skips anything else. It builds PreSubmit after the object is closed; toJson writes the one field
 * back.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmitJsonAdapter(moshi: Moshi) : JsonAdapter<PreSubmit?>() {

    private val options: JsonReader.Options = JsonReader.Options.of("confirmation")
    private val confirmationAdapter: JsonAdapter<PreSubmit.Confirmation?> =
        moshi.adapter(PreSubmit.Confirmation::class.java, emptySet(), "confirmation")

    override fun fromJson(reader: JsonReader): PreSubmit? {
        reader.beginObject()
        var _confirmation: PreSubmit.Confirmation? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with the field's path, while an absent field
                // fails only after endObject. So {} and {"confirmation":null} raise different
                // errors.
                0 -> _confirmation = confirmationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmation", "confirmation", reader)
                -1 -> {
                    // Unknown names such as "extra" are consumed together with their values so the
                    // loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return PreSubmit(_confirmation ?: throw Util.missingProperty("confirmation", "confirmation", reader))
    }

    override fun toJson(writer: JsonWriter, value: PreSubmit?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("confirmation")
        confirmationAdapter.toJson(writer, value.confirmation)
        writer.endObject()
    }

    override fun toString(): String {
        // Delegates the description to AdapterStrings.describe, passing the nested type name.
        return AdapterStrings.describe(77, "WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit")
    }
}
