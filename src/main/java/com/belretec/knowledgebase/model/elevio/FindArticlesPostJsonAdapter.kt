/*
 * Converts FindArticlesPost to and from a JSON object with keys languageId, pageUrl, text, paging
 * and filters. Reading requires the three strings and rejects null for them, while paging and
 * filters may be null or absent. A bit mask records which of those two keys appeared, so absent
 * ones can take the class's own defaults. Nested values go through adapters obtained once from the
 * Moshi instance at construction, and writing emits every key in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FindArticlesPostJsonAdapter(moshi: Moshi) : JsonAdapter<FindArticlesPost>() {
    /**
     * The index in this list is what selectName returns, so the when branches 0 to 4 below depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("languageId", "pageUrl", "text", "paging", "filters")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "languageId")

    private val nullableFindArticlesPostPagingAdapter: JsonAdapter<FindArticlesPostPaging> = moshi.adapter(FindArticlesPostPaging::class.java, emptySet(), "paging")

    private val nullableFindArticlesPostFiltersAdapter: JsonAdapter<FindArticlesPostFilters> = moshi.adapter(FindArticlesPostFilters::class.java, emptySet(), "filters")

    /**
     * Caches the reflective constructor lookup. Concurrent first calls may each look it up, and
     * any of the stored results serves later calls.
     */
    @Volatile
    private var constructorRef: Constructor<FindArticlesPost>? = null

    override fun toString(): String = AdapterStrings.describe(38, "FindArticlesPost")

    override fun fromJson(reader: JsonReader): FindArticlesPost {
        reader.beginObject()
        var languageId: String? = null
        var pageUrl: String? = null
        var text: String? = null
        var paging: FindArticlesPostPaging? = null
        var filters: FindArticlesPostFilters? = null
        // All bits start set. Reading paging clears bit 3 and reading filters clears bit 4, even
        // when their JSON value is null, so an explicit null stays null instead of taking the
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    languageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "languageId",
                        "languageId",
                        reader
                    )
                }
                1 -> {
                    pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageUrl",
                        "pageUrl",
                        reader
                    )
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader
                    )
                }
                3 -> {
                    paging = nullableFindArticlesPostPagingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    filters = nullableFindArticlesPostFiltersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values. A repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals ~0x18 only when both paging and filters were present. For example, if only
        // paging is given, mask0 is ~0x8, so this branch is skipped and bit 4 stays set for
        // filters.
        return if (mask0 == 0x18.inv()) {
            FindArticlesPost(
                languageId = languageId ?: throw Util.missingProperty("languageId", "languageId", reader),
                pageUrl = pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                paging = paging,
                filters = filters
            )
        } else {
            // Some defaulted properties were absent; the synthetic defaults constructor fills them in.
            val localConstructor = constructorRef ?: `FindArticlesPost`::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    FindArticlesPostPaging::class.java,
                    FindArticlesPostFilters::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // A missing string still throws here before the constructor runs. mask0 goes in as the
            // int argument, and null fills the marker parameter.
            localConstructor.newInstance(
                languageId ?: throw Util.missingProperty("languageId", "languageId", reader),
                pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                paging,
                filters,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FindArticlesPost?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("languageId")
        stringAdapter.toJson(writer, value.languageId)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value.pageUrl)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("paging")
        nullableFindArticlesPostPagingAdapter.toJson(writer, value.paging)
        writer.name("filters")
        nullableFindArticlesPostFiltersAdapter.toJson(writer, value.filters)
        writer.endObject()
    }
}
