/*
 * Converts ArticleWithDetails to and from JSON with Moshi, using adapters fetched from the Moshi
 * instance once at construction. fromJson reads one object, matches each key to an index in
 * options, and keeps each value in a nullable local until the object ends. It then builds the
 * result in one of two ways. If tags, summary and featuredImageUrl were all present, it calls the
 * constructor directly. Otherwise it uses a cached reflective constructor and passes a bitmask of
 * the absent ones, so their defaults apply. toJson writes all sixteen properties back in the same
 * fixed key order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ArticleWithDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleWithDetails>() {

    /**
     * The key order here fixes the indexes selectName returns below. Inserting or reordering a
     * name means renumbering the when branches and the mask bits: bit 13 for tags, 14 for summary,
     * 15 for featuredImageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "lastPublishedAt", "slug", "pinned", "body",
        "createdAt", "lastUpdatedAt", "category", "author", "contributors",
        "wordCount", "keywords", "tags", "summary", "featuredImageUrl"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "lastPublishedAt")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "pinned")
    private val categoryAdapter: JsonAdapter<BaseCategory> = moshi.adapter(BaseCategory::class.java, emptySet(), "category")
    private val authorAdapter: JsonAdapter<ArticleWithDetailsAllOfAuthor> = moshi.adapter(ArticleWithDetailsAllOfAuthor::class.java, emptySet(), "author")
    /**
     * contributors and keywords share this adapter, while tags gets its own instance for the same
     * List<String> type.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "contributors")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "wordCount")
    private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    private val summaryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "summary")

    override fun toString(): String {
        return AdapterStrings.describe(40, "ArticleWithDetails")
    }

    /**
     * Holds Kotlin's synthetic defaults constructor, looked up on the first parse that lacks an
     * optional key and reused after that. Concurrent first calls may each look it up, and each
     * stores an equivalent constructor.
     */
    @Volatile
    var constructorRef: Constructor<ArticleWithDetails>? = null

    override fun fromJson(reader: JsonReader): ArticleWithDetails {
        var id: String? = null
        var title: String? = null
        var lastPublishedAt: Long? = null
        var slug: String? = null
        var pinned: Boolean? = null
        var body: String? = null
        var createdAt: Long? = null
        var lastUpdatedAt: Long? = null
        var category: BaseCategory? = null
        var author: ArticleWithDetailsAllOfAuthor? = null
        var contributors: List<String>? = null
        var wordCount: Int? = null
        var keywords: List<String>? = null
        var tags: List<String>? = null
        var summary: String? = null
        var featuredImageUrl: String? = null

        // Starts with every bit set. Bits 13 to 15 are cleared as tags, summary and
        // featuredImageUrl are read, so a bit still set at the end means that property was absent
        // and must take its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required properties reject an explicit JSON null at once. A repeated key simply
                // overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 -> lastPublishedAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
                3 -> slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)
                4 -> pinned = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("pinned", "pinned", reader)
                5 -> body = stringAdapter.fromJson(reader) ?: throw unexpectedNull("body", "body", reader)
                6 -> createdAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt", "createdAt", reader)
                7 -> lastUpdatedAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("lastUpdatedAt", "lastUpdatedAt", reader)
                8 -> category = categoryAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category", reader)
                9 -> author = authorAdapter.fromJson(reader) ?: throw unexpectedNull("author", "author", reader)
                10 -> contributors = stringListAdapter.fromJson(reader) ?: throw unexpectedNull("contributors", "contributors", reader)
                11 -> wordCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("wordCount", "wordCount", reader)
                12 -> keywords = stringListAdapter.fromJson(reader) ?: throw unexpectedNull("keywords", "keywords", reader)
                // Optional properties accept JSON null and still clear their bit, so an explicit
                // null yields null rather than the constructor default.
                13 -> {
                    tags = tagsAdapter.fromJson(reader)
                    mask = mask and 0x00002000.inv()
                }
                14 -> {
                    summary = summaryAdapter.fromJson(reader)
                    mask = mask and 0x00004000.inv()
                }
                15 -> {
                    featuredImageUrl = summaryAdapter.fromJson(reader)
                    mask = mask and 0x00008000.inv()
                }
            }
        }
        reader.endObject()

        // -57345 is -1 with bits 0xE000 (57344) cleared, meaning all three optional keys were
        // present and no default is needed. Any required property still null throws
        // missingProperty, which names the key that was never seen.
        return if (mask == -57345) {
            ArticleWithDetails(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                lastPublishedAt = lastPublishedAt ?: throw missingProperty("lastPublishedAt", "lastPublishedAt", reader),
                slug = slug ?: throw missingProperty("slug", "slug", reader),
                pinned = pinned ?: throw missingProperty("pinned", "pinned", reader),
                body = body ?: throw missingProperty("body", "body", reader),
                createdAt = createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
                lastUpdatedAt = lastUpdatedAt ?: throw missingProperty("lastUpdatedAt", "lastUpdatedAt", reader),
                category = category ?: throw missingProperty("category", "category", reader),
                author = author ?: throw missingProperty("author", "author", reader),
                contributors = contributors ?: throw missingProperty("contributors", "contributors", reader),
                wordCount = wordCount ?: throw missingProperty("wordCount", "wordCount", reader),
                keywords = keywords ?: throw missingProperty("keywords", "keywords", reader),
                tags = tags,
                summary = summary,
                featuredImageUrl = featuredImageUrl
            )
        } else {
            // The parameter list is the sixteen property types followed by the int mask and the
            // marker type, matching the signature Kotlin generates for constructors with default
            // arguments.
            val localConstructor: Constructor<ArticleWithDetails> = this.constructorRef
                ?: ArticleWithDetails::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, BaseCategory::class.java, ArticleWithDetailsAllOfAuthor::class.java,
                    MutableList::class.java, Int::class.javaPrimitiveType, MutableList::class.java,
                    MutableList::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Example: JSON with tags but no summary or featuredImageUrl leaves mask = -1 and not
            // 0x2000 = -8193. Bits 14 and 15 stay set, so those two take their declared defaults
            // while tags uses the parsed value. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                title ?: throw missingProperty("title", "title", reader),
                lastPublishedAt ?: throw missingProperty("lastPublishedAt", "lastPublishedAt", reader),
                slug ?: throw missingProperty("slug", "slug", reader),
                pinned ?: throw missingProperty("pinned", "pinned", reader),
                body ?: throw missingProperty("body", "body", reader),
                createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
                lastUpdatedAt ?: throw missingProperty("lastUpdatedAt", "lastUpdatedAt", reader),
                category ?: throw missingProperty("category", "category", reader),
                author ?: throw missingProperty("author", "author", reader),
                contributors ?: throw missingProperty("contributors", "contributors", reader),
                wordCount ?: throw missingProperty("wordCount", "wordCount", reader),
                keywords ?: throw missingProperty("keywords", "keywords", reader),
                tags,
                summary,
                featuredImageUrl,
                mask,
                null
            )
        }
    }

    /**
     * Writes every key in the order of options, including the optional ones when they are null.
     * Whether a null then appears in the output is left to their adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleWithDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("lastPublishedAt")
        longAdapter.toJson(writer, value_.lastPublishedAt)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value_.pinned)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("lastUpdatedAt")
        longAdapter.toJson(writer, value_.lastUpdatedAt)
        writer.name("category")
        categoryAdapter.toJson(writer, value_.category)
        writer.name("author")
        authorAdapter.toJson(writer, value_.author)
        writer.name("contributors")
        stringListAdapter.toJson(writer, value_.contributors)
        writer.name("wordCount")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("keywords")
        stringListAdapter.toJson(writer, value_.keywords)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.name("summary")
        summaryAdapter.toJson(writer, value_.summary)
        writer.name("featuredImageUrl")
        summaryAdapter.toJson(writer, value_.featuredImageUrl)
        writer.endObject()
    }
}
