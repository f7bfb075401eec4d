/*
 * Converts SuggestedFromContextArticlesResponseData to and from a JSON object with the single
 * property "suggestArticlesFromContext". That property's value is handed to a
 * PaginatedFoundArticles adapter taken from the Moshi instance. Reading walks the object's names
 * and ignores any it does not recognise. It fails if the property is null or absent, and writing
 * always emits a one-property object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuggestedFromContextArticlesResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedFromContextArticlesResponseData>() {

    val options: JsonReader.Options = JsonReader.Options.of("suggestArticlesFromContext")
    /**
     * Looked up once when this adapter is built, with no qualifier annotations; the name is passed
     * so errors can cite the field.
     */
    val paginatedFoundArticlesAdapter : JsonAdapter<PaginatedFoundArticles> = moshi.adapter(PaginatedFoundArticles::class.java, emptySet(), "suggestArticlesFromContext")

    override fun fromJson(reader: JsonReader): SuggestedFromContextArticlesResponseData {
        reader.beginObject()

        var articles: PaginatedFoundArticles? = null
        while (reader.hasNext()) {
            // selectName returns 0 for the one name in options and -1 otherwise, so
            // {"x":1,"suggestArticlesFromContext":{...}} skips x and reads the second entry.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key appears twice, the later value replaces the earlier one.
                    articles = paginatedFoundArticlesAdapter.fromJson(reader) as PaginatedFoundArticles?
                    if (articles == null) {
                        throw Util.unexpectedNull("suggestArticlesFromContext", "suggestArticlesFromContext", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so the whole object is consumed before a missing property
        // is reported.
        if (articles == null) {
            throw Util.missingProperty("suggestArticlesFromContext", "suggestArticlesFromContext", reader)
        }

        return SuggestedFromContextArticlesResponseData(articles)
    }

    override fun toJson(writer: JsonWriter, value: SuggestedFromContextArticlesResponseData?) {
        if (value == null) {
            // Callers must wrap this adapter with nullSafe() to write a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("suggestArticlesFromContext")
        paginatedFoundArticlesAdapter.toJson(writer, value.suggestArticlesFromContext)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(62, "SuggestedFromContextArticlesResponseData")
    }
}
