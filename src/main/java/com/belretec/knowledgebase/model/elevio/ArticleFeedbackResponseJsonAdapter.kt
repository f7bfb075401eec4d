package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

class ArticleFeedbackResponseJsonAdapter(moshi: mh1) : eM0<ArticleFeedbackResponse>() {

    val options: RM0 = RM0.a(
        "data"
    )

    val dataAdapter: eM0<ArticleFeedbackResponseData> = moshi.c(ArticleFeedbackResponseData::class.java, setOf<Annotation>(), "data")

    /**
     * Decodes the outer wrapper; the inner object is decoded by the nested adapter.
     */
    override fun a(reader: SM0): ArticleFeedbackResponse? {
        reader.d()
        var data_: ArticleFeedbackResponseData? = null

        while (reader.h()) {
            when (reader.r(options)) {
                0 -> {
                    // The local is data_, so errors name data_ as the property and data as the
                    // JSON key.
                    data_ = dataAdapter.a(reader)?: throw Hz2.m("data_", "data", reader)
                }

                -1 -> {
                    reader.y()
                    reader.C()
                }
            }
        }
        reader.f()
        // An absent data key fails here after the object has been fully read.
        return data_?.run {
        ArticleFeedbackResponse(
                data = data_
            )
        } ?: throw Hz2.g("data_", "data", reader)
    }

    /**
     * Null values are rejected; wrap in nullSafe to allow them.
     */
    override fun e(writer: gN0, value_: ArticleFeedbackResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } 
        writer.d()

        writer.g("data")
        dataAdapter.e(writer, value_.data)
        writer.e()
    }

    override fun toString(): String = AdapterStrings.describe(45, "ArticleFeedbackResponse")
}
