/*
 * Converts CategoryResponseData to and from JSON by passing its single category field to Moshi's
 * adapter for CategoryWithRelation. The field has no default, so fromJson needs no mask or
 * reflective constructor. It reads the keys, skips unknown ones, and throws if category was null
 * or absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CategoryResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoryResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category")

  private val categoryWithRelationAdapter: JsonAdapter<CategoryWithRelation> =
      moshi.adapter(CategoryWithRelation::class.java, emptySet(), "category")

  override fun fromJson(reader: JsonReader): CategoryResponseData {
    // Stays null until the key appears; a repeated category key overwrites the earlier value.
    var category: CategoryWithRelation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> category = categoryWithRelationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("category", "category", reader)
        -1 -> {
          // unknown key; skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is reported only here, after the whole object has been consumed.
    return CategoryResponseData(
        category = category ?: throw Util.missingProperty("category", "category", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    categoryWithRelationAdapter.toJson(writer, value_.category)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CategoryResponseData") .append(')') }
}
