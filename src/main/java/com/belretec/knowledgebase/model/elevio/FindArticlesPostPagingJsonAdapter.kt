/*
 * Reads and writes FindArticlesPostPaging as a JSON object with optional integer keys limit and
 * offset. Both keys may be absent or null, and a bit mask records which of them appeared. Unless
 * both did, the object is built through a cached reflective constructor that receives the mask, so
 * absent properties take their declared defaults.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FindArticlesPostPagingJsonAdapter(moshi: Moshi) : JsonAdapter<FindArticlesPostPaging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "offset")

    /**
     * One boxed Int adapter serves both keys, and its result is stored as is, so a null read stays
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")

    @Volatile
    private var constructorRef: Constructor<FindArticlesPostPaging>? = null

    override fun toString(): String = AdapterStrings.describe(44, "FindArticlesPostPaging")

    override fun fromJson(reader: JsonReader): FindArticlesPostPaging {
        reader.beginObject()
        var limit: Int? = null
        var offset: Int? = null
        // Bit 0 tracks limit and bit 1 tracks offset. A present key clears its bit even if its
        // value is null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    offset = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~0x3 means both keys were seen. For example, if only offset is present, mask0 is ~0x1,
        // so the else path is taken with bit 0 still set for limit.
        return if (mask0 == 0x3.inv()) {
            FindArticlesPostPaging(limit = limit, offset = offset)
        } else {
            // Some defaulted properties were absent; the synthetic defaults constructor fills them in.
            val localConstructor = constructorRef ?: `FindArticlesPostPaging`::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(limit, offset, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FindArticlesPostPaging?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value.offset)
        writer.endObject()
    }
}
