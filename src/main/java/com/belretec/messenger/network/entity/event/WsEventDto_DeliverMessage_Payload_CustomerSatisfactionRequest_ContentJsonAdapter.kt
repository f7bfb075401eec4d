package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content
import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.cd0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionRequest_ContentJsonAdapter(moshi: mh1) : eM0<Content>() {
    /**
     * All five names are required, and their positions 0 to 4 map to the when branches below.
     */
    private val options: RM0 = RM0.a("rating_type", "rating_question", "followup_question", "followup_question_placeholder_text", "thank_you_message")

    /**
     * This single non-null adapter serves all five fields, which is why each branch rejects a JSON
     * null.
     */
    private val stringAdapter: eM0<String> = moshi.c(String::class.java, cd0.d, "ratingType")

    // Reads a customer satisfaction Content object from JSON
    override fun a(reader: SM0): Content {
        reader.d()
        var ratingType: String? = null
        var ratingQuestion: String? = null
        var followUpQuestion: String? = null
        // The JSON key followup_question_placeholder_text is held in inputFieldHint, so the JSON
        // name and the field name differ on purpose.
        var inputFieldHint: String? = null
        var thankYouMessage: String? = null
        while (reader.h()) {
            when (reader.r(this.options)) {
                0 -> {
                    ratingType = stringAdapter.a(reader)
                    if (ratingType == null) {
                        throw Hz2.m("ratingType", "rating_type", reader)
                    }
                }
                1 -> {
                    ratingQuestion = stringAdapter.a(reader)
                    if (ratingQuestion == null) {
                        throw Hz2.m("ratingQuestion", "rating_question", reader)
                    }
                }
                2 -> {
                    followUpQuestion = stringAdapter.a(reader)
                    if (followUpQuestion == null) {
                        throw Hz2.m("followUpQuestion", "followup_question", reader)
                    }
                }
                3 -> {
                    inputFieldHint = stringAdapter.a(reader)
                    if (inputFieldHint == null) {
                        // The error reports both the field name and the JSON name, which helps
                        // trace this renamed key.
                        throw Hz2.m("inputFieldHint", "followup_question_placeholder_text", reader)
                    }
                }
                4 -> {
                    thankYouMessage = stringAdapter.a(reader)
                    if (thankYouMessage == null) {
                        throw Hz2.m("thankYouMessage", "thank_you_message", reader)
                    }
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.y()
                    // Skipping the unknown name and its value keeps the reader aligned, so extra
                    // server keys do not break parsing.
                    reader.C()
                }
            }
        }
        reader.f()
        // Each of the five fields must be present after the loop, and an absent key throws even if
        // the other four were read.
        if (ratingType == null) {
            throw Hz2.g("ratingType", "rating_type", reader)
        }
        if (ratingQuestion == null) {
            throw Hz2.g("ratingQuestion", "rating_question", reader)
        }
        if (followUpQuestion == null) {
            throw Hz2.g("followUpQuestion", "followup_question", reader)
        }
        if (inputFieldHint == null) {
            throw Hz2.g("inputFieldHint", "followup_question_placeholder_text", reader)
        }
        if (thankYouMessage == null) {
            throw Hz2.g("thankYouMessage", "thank_you_message", reader)
        }
        return Content(ratingType, ratingQuestion, followUpQuestion, inputFieldHint, thankYouMessage)
    }

    // Writes a customer satisfaction Content object as JSON
    override fun e(writer: gN0, value_: Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.g("rating_type")
        stringAdapter.e(writer, value_.ratingType)
        writer.g("rating_question")
        stringAdapter.e(writer, value_.ratingQuestion)
        writer.g("followup_question")
        stringAdapter.e(writer, value_.followUpQuestion)
        writer.g("followup_question_placeholder_text")
        // inputFieldHint is written back under followup_question_placeholder_text, so the output
        // keys match what the reader expects.
        stringAdapter.e(writer, value_.inputFieldHint)
        writer.g("thank_you_message")
        stringAdapter.e(writer, value_.thankYouMessage)
        writer.e()
    }

    override fun toString(): String = Mz.l(91, "WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content")
}
