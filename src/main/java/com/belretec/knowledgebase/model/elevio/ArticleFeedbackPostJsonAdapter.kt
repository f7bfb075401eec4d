package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

class ArticleFeedbackPostJsonAdapter(moshi: mh1) : eM0<ArticleFeedbackPost>() {

    val options: RM0 = RM0.a(
        "articleTitle",
        "pageUrl",
        "reaction"
    )

    val articleTitleAdapter: eM0<String> = moshi.c(String::class.java, setOf<Annotation>(), "articleTitle")

    val reactionAdapter: eM0<ArticleFeedbackPost.Reaction> = moshi.c(ArticleFeedbackPost.Reaction::class.java, setOf<Annotation>(), "reaction")

    /**
     * All three keys are required; order in the JSON does not matter because options maps names to
     * indexes.
     */
    override fun a(reader: SM0): ArticleFeedbackPost? {
        reader.d()
        var articleTitle: String? = null
        var pageUrl: String? = null
        var reaction: ArticleFeedbackPost.Reaction? = null

        while (reader.h()) {
            when (reader.r(options)) {
                0 -> {
                    // The String adapter is shared by articleTitle and pageUrl, so an explicit
                    // null for either throws at once.
                    articleTitle = articleTitleAdapter.a(reader)?: throw Hz2.m("articleTitle", "articleTitle", reader)
                }

                1 -> {
                    // Index 1 follows the options order, so inserting a name there shifts every
                    // later branch.
                    pageUrl = articleTitleAdapter.a(reader)?: throw Hz2.m("pageUrl", "pageUrl", reader)
                }

                2 -> {
                    reaction = reactionAdapter.a(reader)?: throw Hz2.m("reaction", "reaction", reader)
                }

                -1 -> {
                    reader.y()
                    reader.C()
                }
            }
        }
        reader.f()
        // Missing fields are checked in declaration order, so with none present only articleTitle
        // is reported.
        return articleTitle?.run {
                    pageUrl?.run {
                        reaction?.run {
                            ArticleFeedbackPost(
                                articleTitle = articleTitle,
                                pageUrl = pageUrl,
                                reaction = reaction
                            )
                        } ?: throw Hz2.g("reaction", "reaction", reader)
                    } ?: throw Hz2.g("pageUrl", "pageUrl", reader)
                } ?: throw Hz2.g("articleTitle", "articleTitle", reader)
    }

    override fun e(writer: gN0, value_: ArticleFeedbackPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } 
        writer.d()

        // Keys are written in declaration order, and every field is always written.
        writer.g("articleTitle")
        articleTitleAdapter.e(writer, value_.articleTitle)
        writer.g("pageUrl")
        articleTitleAdapter.e(writer, value_.pageUrl)
        writer.g("reaction")
        reactionAdapter.e(writer, value_.reaction)
        writer.e()
    }

    override fun toString(): String = AdapterStrings.describe(41, "ArticleFeedbackPost")
}
