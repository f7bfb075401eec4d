/*
 * Reads and writes the Content object of a customer satisfaction request, which carries five text
 * fields, all required. fromJson gathers each field by key, rejects explicit nulls as it goes, and
 * then rejects missing keys once the object is closed. toJson writes all five keys back. A single
 * String adapter, fetched from Moshi at construction, handles every field in both directions.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionRequest_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
    /**
     * Each name's position is the index that selectName returns, from rating_type at 0 through
     * thank_you_message at 4, and the branches in fromJson are written against those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rating_type", "rating_question", "followup_question", "followup_question_placeholder_text", "thank_you_message")

    /**
     * Every one of the five fields uses this adapter; the "ratingType" label does not limit it to
     * that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ratingType")

    // Reads a customer satisfaction Content object from JSON
    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var ratingType: String? = null
        var ratingQuestion: String? = null
        var followUpQuestion: String? = null
        // This local holds the value of the followup_question_placeholder_text key, because the
        // Kotlin property name differs from the JSON name.
        var inputFieldHint: String? = null
        var thankYouMessage: String? = null
        // Keys may come in any order, and unknown keys are skipped along with their values, so
        // extra fields sent by the server don't break parsing.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    ratingType = stringAdapter.fromJson(reader)
                    // A JSON null for any of the five fields throws at the point it is read, with
                    // an error that names both the Kotlin property and the JSON key.
                    if (ratingType == null) {
                        throw Util.unexpectedNull("ratingType", "rating_type", reader)
                    }
                }
                1 -> {
                    ratingQuestion = stringAdapter.fromJson(reader)
                    if (ratingQuestion == null) {
                        throw Util.unexpectedNull("ratingQuestion", "rating_question", reader)
                    }
                }
                2 -> {
                    followUpQuestion = stringAdapter.fromJson(reader)
                    if (followUpQuestion == null) {
                        throw Util.unexpectedNull("followUpQuestion", "followup_question", reader)
                    }
                }
                3 -> {
                    inputFieldHint = stringAdapter.fromJson(reader)
                    if (inputFieldHint == null) {
                        // Errors for this field name inputFieldHint together with
                        // followup_question_placeholder_text, so a failure can be traced from
                        // either side.
                        throw Util.unexpectedNull("inputFieldHint", "followup_question_placeholder_text", reader)
                    }
                }
                4 -> {
                    thankYouMessage = stringAdapter.fromJson(reader)
                    if (thankYouMessage == null) {
                        throw Util.unexpectedNull("thankYouMessage", "thank_you_message", reader)
                    }
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The five presence checks run in this order, so only the first missing key is reported.
        // For example, an object with just rating_type and thank_you_message fails on
        // rating_question, and followup_question is never mentioned.
        if (ratingType == null) {
            throw Util.missingProperty("ratingType", "rating_type", reader)
        }
        if (ratingQuestion == null) {
            throw Util.missingProperty("ratingQuestion", "rating_question", reader)
        }
        if (followUpQuestion == null) {
            throw Util.missingProperty("followUpQuestion", "followup_question", reader)
        }
        if (inputFieldHint == null) {
            throw Util.missingProperty("inputFieldHint", "followup_question_placeholder_text", reader)
        }
        if (thankYouMessage == null) {
            throw Util.missingProperty("thankYouMessage", "thank_you_message", reader)
        }
        // Arguments follow the constructor's order, so inputFieldHint comes fourth, matching its
        // place among the JSON keys.
        return Content(ratingType, ratingQuestion, followUpQuestion, inputFieldHint, thankYouMessage)
    }

    // Writes a customer satisfaction Content object as JSON
    override fun toJson(writer: JsonWriter, value_: Content?) {
        // Null input throws rather than writing JSON null; wrap the adapter with nullSafe() if
        // nulls must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating_type")
        stringAdapter.toJson(writer, value_.ratingType)
        writer.name("rating_question")
        stringAdapter.toJson(writer, value_.ratingQuestion)
        writer.name("followup_question")
        stringAdapter.toJson(writer, value_.followUpQuestion)
        // inputFieldHint is written back under followup_question_placeholder_text, the same key
        // fromJson reads it from, so the value survives a round trip.
        writer.name("followup_question_placeholder_text")
        stringAdapter.toJson(writer, value_.inputFieldHint)
        writer.name("thank_you_message")
        stringAdapter.toJson(writer, value_.thankYouMessage)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(91, "WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content")
}
