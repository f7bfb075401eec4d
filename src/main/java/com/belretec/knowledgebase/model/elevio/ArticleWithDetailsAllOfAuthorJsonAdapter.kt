/*
 * Reads and writes the three-field author object as JSON through Moshi, using one shared String
 * adapter for every field. The reader matches keys against a fixed option table and fills local
 * variables. It builds the object only after the closing brace, so a missing key fails after the
 * whole object is read. The writer always emits id, name and avatar in that order.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleWithDetailsAllOfAuthorJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleWithDetailsAllOfAuthor>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ArticleWithDetailsAllOfAuthor {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var avatar: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three keys throws at once. A repeated key
                // simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                -1 -> {
                    // An unknown key is dropped together with its whole value, including nested
                    // objects or arrays, so it never reaches the model.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each still-null local means its key never appeared, and that field's missingProperty
        // error is thrown.
        return ArticleWithDetailsAllOfAuthor(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleWithDetailsAllOfAuthor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(51, "ArticleWithDetailsAllOfAuthor")
}
