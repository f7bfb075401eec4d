/*
 * Reads and writes ArticleAllOf, whose one property, "summary", is optional and nullable. fromJson
 * tracks in mask0 whether the key appeared. If it did, it uses the normal constructor, and
 * otherwise it passes the mask to a constructor looked up by reflection so the default applies,
 * caching that constructor in constructorRef.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleAllOf>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "summary"
    )

    private val summaryAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "summary"
    )

    /**
     * Volatile so that a constructor stored by one thread is visible to readers on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleAllOf>? = null

    override fun fromJson(reader: JsonReader): ArticleAllOf {
        var summary: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    summary = summaryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With the key present, mask0 equals 0xfffffffe, and with it absent it stays -1, so bit 0
        // tells the reflected constructor to use the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            ArticleAllOf(summary)
        } else {
            // Missing properties go through the synthetic constructor so their defaults apply
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The looked-up signature is the String parameter, then an int mask, then the
                // marker type, and the call below passes its arguments in that same order.
                localConstructor = ArticleAllOf::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(summary, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        summaryAdapter.toJson(writer, value.summary)
        writer.endObject()
    }

    /**
     * 34 = 21 for the prefix + 12 for the name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ArticleAllOf").append(')')
    }
}
