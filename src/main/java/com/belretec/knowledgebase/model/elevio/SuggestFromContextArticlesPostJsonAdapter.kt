/*
 * Turns a JSON object into SuggestFromContextArticlesPost and back. fromJson reads each of the
 * five known keys through a per-type adapter, records which required keys were seen, and tracks in
 * a bit mask whether "paging" was supplied. When it was, the class constructor is called directly;
 * when it was not, a cached reflective call to the defaults constructor lets the class apply its
 * own default for paging. Missing or null required fields throw, unknown keys are skipped, and
 * toJson writes all five keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for SuggestFromContextArticlesPost
 */
public class SuggestFromContextArticlesPostJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestFromContextArticlesPost>() {
    /**
     * The order fixes the indices returned by selectName: 0 languageId, 1 pageUrl, 2 keywords, 3
     * autosuggest, 4 paging, and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "languageId",
        "pageUrl",
        "keywords",
        "autosuggest",
        "paging"
    )

    /**
     * Shared by both string fields, languageId and pageUrl.
     */
    private val nonNullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "languageId"
    )

    /**
     * Built from a parameterized List<String> type so each element is read as a String.
     */
    private val nonNullableListOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "keywords")

    private val nonNullableBooleanPrimitiveAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "autosuggest")

    /**
     * The only nullable adapter: an explicit JSON null for paging is accepted and stored.
     */
    private val nullableFindArticlesPostPagingAdapter: JsonAdapter<FindArticlesPostPaging?> =
        moshi.adapter(FindArticlesPostPaging::class.java, emptySet(), "paging")

    @Volatile
    private var constructorRef: Constructor<SuggestFromContextArticlesPost>? = null

    override fun fromJson(reader: JsonReader): SuggestFromContextArticlesPost {
        var localLanguageId: String? = null
        var localPageUrl: String? = null
        var localKeywords: List<String>? = null
        var localAutosuggest: Boolean? = null
        var localPaging: FindArticlesPostPaging? = null
        // Presence flags exist only for required fields; whether paging was given is tracked
        // through mask0 instead.
        var seenLanguageId_0: Boolean = false
        var seenPageUrl_1: Boolean = false
        var seenKeywords_2: Boolean = false
        var seenAutosuggest_3: Boolean = false

        // Starts with every bit set (-1); a set bit asks the defaults constructor to use the
        // default of the matching parameter.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localLanguageId = nonNullableStringAdapter.fromJson(reader)
                    // Null is rejected for each required field because the constructor parameters
                    // are non-nullable; the same check follows for pageUrl, keywords and
                    // autosuggest.
                    if (localLanguageId == null) {
                        val exception = Util.unexpectedNull(
                            "languageId",
                            "languageId",
                            reader
                        )
                        throw exception
                    }
                    seenLanguageId_0 = true
                }
                1 -> {
                    localPageUrl = nonNullableStringAdapter.fromJson(reader)
                    if (localPageUrl == null) {
                        val exception = Util.unexpectedNull("pageUrl", "pageUrl", reader)
                        throw exception
                    }
                    seenPageUrl_1 = true
                }
                2 -> {
                    localKeywords = nonNullableListOfStringAdapter.fromJson(reader)
                    if (localKeywords == null) {
                        val exception = Util.unexpectedNull("keywords", "keywords", reader)
                        throw exception
                    }
                    seenKeywords_2 = true
                }
                3 -> {
                    localAutosuggest = nonNullableBooleanPrimitiveAdapter.fromJson(reader)
                    if (localAutosuggest == null) {
                        val exception = Util.unexpectedNull(
                            "autosuggest",
                            "autosuggest",
                            reader
                        )
                        throw exception
                    }
                    seenAutosuggest_3 = true
                }
                // Bit 4 (0x10) belongs to paging, the fifth parameter; the bit is cleared even
                // when the value is an explicit null, so that null is passed on as given.
                4 -> {
                    localPaging = nullableFindArticlesPostPagingAdapter.fromJson(reader)
                    // Clear the defaults-mask bit of "paging", since it was given
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown names and their values are skipped so extra fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val seenLanguageId = seenLanguageId_0
        val seenPageUrl = seenPageUrl_1
        val seenKeywords = seenKeywords_2
        val seenAutosuggest = seenAutosuggest_3

        // Example: with "paging" present, -1 and 0xffffffef gives 0xffffffef (-17), so this direct
        // branch runs; without it mask0 stays -1 and the reflective branch below is taken.
        return if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val localLanguageIdValue: String?
            val localPageUrlValue: String?
            val localKeywordsValue: List<String>?
            val localAutosuggestValue: Boolean?

            if (seenLanguageId) {
                @Suppress("UNCHECKED_CAST")
                localLanguageIdValue = localLanguageId as String
            } else {
                val exception = Util.missingProperty("languageId", "languageId", reader)
                throw exception
            }

            if (seenPageUrl) {
                @Suppress("UNCHECKED_CAST")
                localPageUrlValue = localPageUrl as String
            } else {
                val exception = Util.missingProperty("pageUrl", "pageUrl", reader)
                throw exception
            }

            if (seenKeywords) {
                @Suppress("UNCHECKED_CAST")
                localKeywordsValue = localKeywords as List<String>
            } else {
                val exception = Util.missingProperty("keywords", "keywords", reader)
                throw exception
            }

            if (seenAutosuggest) {
                @Suppress("UNCHECKED_CAST")
                localAutosuggestValue = localAutosuggest as Boolean
            } else {
                val exception = Util.missingProperty("autosuggest", "autosuggest", reader)
                throw exception
            }

            SuggestFromContextArticlesPost(localLanguageIdValue!!, localPageUrlValue!!,
                localKeywordsValue!!, localAutosuggestValue!!, localPaging)
        } else {
            // Reflectively invoke the synthetic defaults constructor (returned from cache if
            // applicable)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SuggestFromContextArticlesPost> =
                this.constructorRef ?: SuggestFromContextArticlesPost::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                    FindArticlesPostPaging::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
                }

            // Arguments are evaluated left to right, so the first missing required field in
            // parameter order is the one thrown; the looked-up signature is the five fields plus
            // an int mask and a marker type, so mask0 with bit 4 set makes paging take its default
            // and the trailing null fills the marker slot.
            localConstructor.newInstance(
                if (seenLanguageId) localLanguageId else throw Util.missingProperty("languageId",
                    "languageId", reader),
                if (seenPageUrl) localPageUrl else throw Util.missingProperty("pageUrl", "pageUrl",
                    reader),
                if (seenKeywords) localKeywords else throw Util.missingProperty("keywords",
                    "keywords", reader),
                if (seenAutosuggest) localAutosuggest else throw Util.missingProperty("autosuggest",
                    "autosuggest", reader),
                localPaging,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SuggestFromContextArticlesPost?) {
        // Writing starts only after this check, so a null value produces no partial output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("languageId")
        nonNullableStringAdapter.toJson(writer, value!!.languageId)

        writer.name("pageUrl")
        nonNullableStringAdapter.toJson(writer, value!!.pageUrl)

        writer.name("keywords")
        nonNullableListOfStringAdapter.toJson(writer, value!!.keywords)

        writer.name("autosuggest")
        nonNullableBooleanPrimitiveAdapter.toJson(writer, value!!.autosuggest)

        writer.name("paging")
        // paging is written even when null; the writer's serializeNulls setting decides whether
        // that null appears in the output.
        nullableFindArticlesPostPagingAdapter.toJson(writer, value!!.paging)

        writer.endObject()
    }

    /**
     * Gives a readable label naming the target class, e.g.
     * GeneratedJsonAdapter(SuggestFromContextArticlesPost).
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter").append('(').append("SuggestFromContextArticlesPost").append(')')
    }
}
