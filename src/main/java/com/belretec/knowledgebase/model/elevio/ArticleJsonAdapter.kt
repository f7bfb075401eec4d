/*
 * Converts Article objects to and from JSON objects with Moshi, using adapters it obtains from the
 * Moshi instance once, in the constructor. fromJson reads keys in any order into nullable locals
 * and rejects JSON null for the five required fields. It also records in a bit mask which of the
 * two optional fields, tags and summary, appeared. When both appeared it calls the Article
 * constructor directly; otherwise it calls a defaults constructor, looked up by reflection and
 * cached, so Article's own default values fill the absent ones. toJson always writes all seven
 * keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ArticleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Article>() {
    /**
     * Key order here must match the when branches in fromJson, because selectName returns the
     * position of the matched key: "id" gives 0, "summary" gives 6 and any unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lastPublishedAt", "slug", "pinned", "tags", "summary")

    /**
     * The id, title and slug fields all share this adapter, and the "id" argument only labels it
     * in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "lastPublishedAt")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "pinned")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    private val summaryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "summary")

    @Volatile
    private var constructorRef: Constructor<Article>? = null

    override fun fromJson(reader: JsonReader): Article {
        reader.beginObject()
        // The mask starts with every bit set. Reading tags clears bit 5 (0x20) and reading summary
        // clears bit 6 (0x40), so a bit that stays set means that value was absent and its default
        // applies. For example, if only tags is present, -1 and not 0x20 gives 0xFFFFFFDF, which
        // leaves bit 6 set for summary.
        var mask = -1
        var id: String? = null
        var title: String? = null
        var lastPublishedAt: Long? = null
        var slug: String? = null
        var pinned: Boolean? = null
        var tags: List<String>? = null
        var summary: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> lastPublishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
                3 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                4 -> pinned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinned", "pinned", reader)
                5 -> {
                    // A JSON null here is accepted and still clears the bit, so tags becomes null
                    // rather than its default.
                    tags = listOfStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    summary = summaryAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Both optional properties (tags and summary) were read, so the primary constructor can be used
        if (mask == 0xFFFFFF9F.toInt()) {
            return Article(
                id = if (id == null) throw Util.missingProperty("id", "id", reader) else id,
                title = if (title == null) throw Util.missingProperty("title", "title", reader) else title,
                lastPublishedAt = if (lastPublishedAt == null) throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader) else lastPublishedAt,
                slug = if (slug == null) throw Util.missingProperty("slug", "slug", reader) else slug,
                pinned = if (pinned == null) throw Util.missingProperty("pinned", "pinned", reader) else pinned,
                tags = tags,
                summary = summary
            )
        }

        // The defaults constructor is looked up once and kept in the volatile field; concurrent
        // first calls may each look it up and store the same constructor.
        var constructor = constructorRef
        if (constructor == null) {
            constructor = Article::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
                Boolean::class.javaPrimitiveType, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // Required values are checked in argument order, so the first absent one is the one
        // reported. The mask tells the constructor which of tags and summary to replace with
        // defaults, and the trailing null fills the marker parameter.
        return constructor.newInstance(
            if (id == null) throw Util.missingProperty("id", "id", reader) else id,
            if (title == null) throw Util.missingProperty("title", "title", reader) else title,
            if (lastPublishedAt == null) throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader) else lastPublishedAt,
            if (slug == null) throw Util.missingProperty("slug", "slug", reader) else slug,
            if (pinned == null) throw Util.missingProperty("pinned", "pinned", reader) else pinned,
            tags,
            summary,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Article?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
         writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("lastPublishedAt"); longAdapter.toJson(writer, value.lastPublishedAt)
        writer.name("slug"); stringAdapter.toJson(writer, value.slug)
        writer.name("pinned"); booleanAdapter.toJson(writer, value.pinned)
        // The tags and summary keys are written even when their values are null, which hands null
        // to their adapters.
        writer.name("tags"); listOfStringAdapter.toJson(writer, value.tags)
        writer.name("summary"); summaryAdapter.toJson(writer, value.summary)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(29, "Article")
    }
}
