/*
 * Turns a JSON object into a BaseArticle and back without reflection on fields. fromJson reads
 * keys in any order into nullable locals and ignores unknown keys. It then checks that every
 * required field is present and builds the object. When the tags key was never seen, it uses
 * Kotlin's default-argument constructor, which is looked up once by reflection and cached in
 * constructorRef. toJson writes all six keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import java.lang.reflect.Constructor

class BaseArticleJsonAdapter(moshi: Moshi) : JsonAdapter<BaseArticle>() {

    /**
     * The order of these names matters: selectName returns an index into this list, and the when
     * branches in fromJson match on 0 to 5 in the same order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lastPublishedAt", "slug", "pinned", "tags")

    /**
     * One String adapter serves id, title and slug; the name passed is only the first property
     * that uses it.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "lastPublishedAt")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "pinned")

    val listAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    @Volatile
    var constructorRef: Constructor<BaseArticle>? = null

    override fun fromJson(reader: JsonReader): BaseArticle {
        // Bit mask of constructor parameters left at their default value
        var localId = -1
        var id: String? = null
        var title: String? = null
        var lastPublishedAt: Long? = null
        var slug: String? = null
        var pinned: Boolean? = null
        var tags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1. Known names give their position in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field fails here at once, while a key that never
                // appears fails after the loop through missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 -> lastPublishedAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
                3 -> slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)
                4 -> pinned = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("pinned", "pinned", reader)
                5 -> {
                    // Unlike the other fields, an explicit null is accepted here and still counts
                    // as supplied.
                    tags = listAdapter.fromJson(reader)
                    // -1 and -33 gives -33, so bit 5 is cleared. For example,
                    // {"id":"a","title":"t","lastPublishedAt":5,"slug":"s","pinned":false,"tags":["x"]}
                    // leaves localId at -33.
                    localId = localId and -33
                }
            }
        }
        reader.endObject()
        // -33 means tags was present, so the primary constructor can be called directly. Without a
        // tags key, localId stays -1 and the branch below is taken.
        if (localId == -33) {
            return BaseArticle(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                lastPublishedAt = lastPublishedAt ?: throw missingProperty("lastPublishedAt", "lastPublishedAt", reader),
                slug = slug ?: throw missingProperty("slug", "slug", reader),
                pinned = pinned ?: throw missingProperty("pinned", "pinned", reader),
                tags = tags
            )
        } else {
            // Signature of the synthetic constructor: the six properties, then the Int bit mask,
            // then the marker type.
            val constructor = constructorRef ?: (BaseArticle::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.java,
                String::class.java,
                Boolean::class.java,
                List::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
            // The mask is passed in localId, and null goes to the marker parameter. Required
            // fields are still checked one by one, so a missing one throws before any instance is
            // made.
            return constructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                title ?: throw missingProperty("title", "title", reader),
                lastPublishedAt ?: throw missingProperty("lastPublishedAt", "lastPublishedAt", reader),
                slug ?: throw missingProperty("slug", "slug", reader),
                pinned ?: throw missingProperty("pinned", "pinned", reader),
                tags,
                localId,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BaseArticle?) {
        if (value == null) {
            // A null article is rejected rather than written as JSON null; callers needing that
            // must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("lastPublishedAt")
        longAdapter.toJson(writer, value.lastPublishedAt)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value.pinned)
        // The tags key is written even when value.tags is null; the null itself is passed on to
        // listAdapter.
        writer.name("tags")
        listAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(33, "BaseArticle")
}
