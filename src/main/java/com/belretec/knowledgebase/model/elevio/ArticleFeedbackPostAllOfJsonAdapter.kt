/*
 * Converts ArticleFeedbackPostAllOf to and from a JSON object with one required key, reaction. The
 * value of that key is handled by the Reaction adapter that Moshi supplies at construction.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.Reaction
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleFeedbackPostAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleFeedbackPostAllOf>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "reaction"
    )

    val reactionAdapter: JsonAdapter<Reaction> = moshi.adapter(Reaction::class.java, setOf<Annotation>(), "reaction")

    override fun fromJson(reader: JsonReader): ArticleFeedbackPostAllOf? {
        reader.beginObject()
        var reaction: Reaction? = null

        while (reader.hasNext()) {
            // selectName returns 0 for reaction and -1 for any other key, so in
            // {"reaction":"POSITIVE","x":1} the x name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here; a repeated reaction key overwrites the
                    // earlier value.
                    reaction = reactionAdapter.fromJson(reader)?: throw Util.unexpectedNull("reaction", "reaction", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Null here means the key never appeared, which throws a missing-property error instead of
        // returning null.
        return reaction?.run {
        ArticleFeedbackPostAllOf(
                reaction = reaction
            )
        } ?: throw Util.missingProperty("reaction", "reaction", reader)
    }

    /**
     * A null value is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleFeedbackPostAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } 
        writer.beginObject()

        writer.name("reaction")
        reactionAdapter.toJson(writer, value_.reaction)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(46, "ArticleFeedbackPostAllOf")
}
