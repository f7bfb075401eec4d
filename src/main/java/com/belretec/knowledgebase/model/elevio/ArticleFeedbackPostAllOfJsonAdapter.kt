package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.Reaction
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

class ArticleFeedbackPostAllOfJsonAdapter(moshi: mh1) : eM0<ArticleFeedbackPostAllOf>() {

    val options: RM0 = RM0.a(
        "reaction"
    )

    val reactionAdapter: eM0<Reaction> = moshi.c(Reaction::class.java, setOf<Annotation>(), "reaction")

    /**
     * Reads one object; every key must be present and non-null, and unknown keys are skipped.
     */
    override fun a(reader: SM0): ArticleFeedbackPostAllOf? {
        reader.d()
        var reaction: Reaction? = null

        while (reader.h()) {
            when (reader.r(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of leaving reaction unset.
                    reaction = reactionAdapter.a(reader)?: throw Hz2.m("reaction", "reaction", reader)
                }

                -1 -> {
                    // Index -1 means an unlisted key, so its name and value are consumed to keep
                    // the reader aligned.
                    reader.y()
                    reader.C()
                }
            }
        }
        reader.f()
        // Reaching here with reaction still null means the key never appeared, reported as missing
        // rather than null.
        return reaction?.run {
        ArticleFeedbackPostAllOf(
                reaction = reaction
            )
        } ?: throw Hz2.g("reaction", "reaction", reader)
    }

    /**
     * A null value is refused; callers must wrap the adapter to write nulls.
     */
    override fun e(writer: gN0, value_: ArticleFeedbackPostAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } 
        writer.d()

        writer.g("reaction")
        reactionAdapter.e(writer, value_.reaction)
        writer.e()
    }

    override fun toString(): String = AdapterStrings.describe(46, "ArticleFeedbackPostAllOf")
}
