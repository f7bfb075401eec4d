package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

class ArticleFeedbackResponseDataJsonAdapter(moshi: mh1) : eM0<ArticleFeedbackResponseData>() {

    val options: RM0 = RM0.a(
        "articleFeedback"
    )

    val articleFeedbackAdapter: eM0<AsyncResult> = moshi.c(AsyncResult::class.java, setOf<Annotation>(), "articleFeedback")

    /**
     * Unknown keys are skipped and a missing or null articleFeedback fails the whole decode.
     */
    override fun a(reader: SM0): ArticleFeedbackResponseData? {
        reader.d()
        var articleFeedback: AsyncResult? = null

        while (reader.h()) {
            when (reader.r(options)) {
                0 -> {
                    // A null value throws immediately, unlike an absent key, which fails after the
                    // object closes.
                    articleFeedback = articleFeedbackAdapter.a(reader)?: throw Hz2.m("articleFeedback", "articleFeedback", reader)
                }

                -1 -> {
                    // Skipping the unmatched name then its value keeps the reader on the next key.
                    reader.y()
                    reader.C()
                }
            }
        }
        reader.f()
        return articleFeedback?.run {
        ArticleFeedbackResponseData(
                articleFeedback = articleFeedback
            )
        } ?: throw Hz2.g("articleFeedback", "articleFeedback", reader)
    }

    /**
     * Writes exactly one key; a null value throws instead of writing JSON null.
     */
    override fun e(writer: gN0, value_: ArticleFeedbackResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } 
        writer.d()

        writer.g("articleFeedback")
        articleFeedbackAdapter.e(writer, value_.articleFeedback)
        writer.e()
    }

    override fun toString(): String = AdapterStrings.describe(49, "ArticleFeedbackResponseData")
}
