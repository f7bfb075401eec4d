/*
 * Converts CategoriesWithArticlesItemArticles to and from a JSON object with the keys "pageInfo"
 * and "results". Both values are delegated: PageInfo goes to Moshi's adapter for that class, and
 * the list goes to a List adapter that parses each element with the results adapter Moshi
 * resolves. Keys may arrive in any order. Both values are collected into nullable locals and
 * checked only after the object is closed.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoriesWithArticlesItemArticlesJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoriesWithArticlesItemArticles>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("pageInfo", "results")

    private val pageInfoAdapter: JsonAdapter<PageInfo> =
        moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

    /**
     * Types.newParameterizedType keeps the element type, so list elements are parsed as
     * CategoriesWithArticlesItemArticlesResults and not as untyped maps.
     */
    private val resultsAdapter: JsonAdapter<List<CategoriesWithArticlesItemArticlesResults>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java, CategoriesWithArticlesItemArticlesResults::class.java
        ),
            emptySet(),
            "results")

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesItemArticles {
        reader.beginObject()
        var pageInfo: PageInfo? = null
        var results: List<CategoriesWithArticlesItemArticlesResults>? = null
        while (reader.hasNext()) {
            // For {"results":[],"pageInfo":{...},"x":1}, selectName yields 1, then 0, then -1, so
            // the unknown "x" is skipped and an empty results list is accepted.
            when (reader.selectName(options)) {
                0 -> {
                    pageInfo = pageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageInfo",
                        "pageInfo", reader)
                }
                1 -> {
                    results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                        "results", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which raises missingProperty here
        // rather than unexpectedNull inside the loop.
        return CategoriesWithArticlesItemArticles(
            pageInfo = pageInfo ?: throw Util.missingProperty("pageInfo", "pageInfo", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesItemArticles?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageInfo")
        pageInfoAdapter.toJson(writer, value_.pageInfo)
        writer.name("results")
        resultsAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String =
        AdapterStrings.describe(56, "CategoriesWithArticlesItemArticles")
}
