/*
 * Reads and writes a JSON object whose only key, categories, holds a list of CategoryWithRelation.
 * Element parsing is handed to a list adapter that Moshi builds for that element type. Other keys
 * are skipped, and the list must be present and non-null.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

class CategoriesResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesResponseData>() {

    val options: JsonReader.Options = JsonReader.Options.of("categories")

    /**
     * Built from the parameterized type List<CategoryWithRelation>, so each element goes through
     * whatever adapter Moshi has for CategoryWithRelation.
     */
    val listAdapter: JsonAdapter<List<CategoryWithRelation>> = moshi.adapter<List<CategoryWithRelation>>(newParameterizedType(List::class.java, CategoryWithRelation::class.java), emptySet(), "categories")

    override fun fromJson(reader: JsonReader): CategoriesResponseData {
        var categories: List<CategoryWithRelation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // "categories": null throws here. An empty array is accepted and gives an empty
                // list.
                0 -> categories = listAdapter.fromJson(reader) ?: throw unexpectedNull("categories", "categories", reader)
            }
        }
        reader.endObject()
        // If the key never appeared, categories is still null and missingProperty is thrown.
        return CategoriesResponseData(categories = categories ?: throw missingProperty("categories", "categories", reader))
    }

    override fun toJson(writer: JsonWriter, value: CategoriesResponseData?) {
        if (value == null) {
            // A null value cannot be written; callers must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(44, "CategoriesResponseData")
}
